/*
 * Shows a short toast with the given string resource.
 */
package cn.taldeno.core.util;

import android.content.Context;
import android.widget.Toast;

public class ActivityUtil {

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
