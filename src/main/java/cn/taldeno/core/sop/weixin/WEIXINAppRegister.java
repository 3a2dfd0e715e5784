/*
 * Registers this app's WeChat app id with the WeChat SDK each time the receiver gets a broadcast,
 * using a new API handle created for that broadcast.
 */
package cn.taldeno.core.sop.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.taldeno.core.sop.Constants;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WEIXINAppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI WeixinApi = WXAPIFactory.createWXAPI(context, null);
		WeixinApi.registerApp(Constants.getWeixinAppId(context));
	}
}
