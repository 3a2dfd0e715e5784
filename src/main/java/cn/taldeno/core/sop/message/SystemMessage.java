package cn.taldeno.core.sop.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares by text message: opens the SMS app with the text filled in.
 */
public class SystemMessage {

	public static void sendMsg(Context context, String msg) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", msg);
		// The context may be the application, which needs a new task to start an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
