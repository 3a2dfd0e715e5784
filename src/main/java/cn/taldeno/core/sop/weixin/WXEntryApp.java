/*
 * Sends one WeChat message built from a filled Share as soon as it is constructed. The constructor
 * registers the app id first and sends only when registration returns true; otherwise nothing is
 * sent.
 */
package cn.taldeno.core.sop.weixin;

import android.content.Context;

import cn.taldeno.core.sop.Constants;
import cn.taldeno.core.sop.Util;
import cn.taldeno.core.sop.bean.Share;
import cn.taldeno.core.sop.bean.ShareType;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WXEntryApp {

	private Share share;
	private IWXAPI api;

	public WXEntryApp(Context context, Share share, IWXAPI api) {
		this.api = api;
		this.share = share;

		boolean result = false;
		result = this.api.registerApp(Constants.getWeixinAppId(context));
		if (result)
			sendMultiData();
	}

	private void sendMultiData() {
		WXMediaMessage msg = new WXMediaMessage();
		// TXT shares carry the description as the text body; every other type reuses the Share's
		// media object.
		if (share.getShareType() == ShareType.TXT) {
			WXTextObject txt = new WXTextObject();
			txt.text = share.getDescription();
			msg.mediaObject = txt;
		} else {
			if (share.getMediaObject() != null)
				msg.mediaObject = share.getMediaObject();
		}

		msg.title = share.getTitle();
		if (share.isFriendCircle()) {
			// For Moments the description is appended after a space, so title "Sale" and
			// description "today" become "Sale today".
			msg.title = share.getTitle() + " " + share.getDescription();
		}
		msg.description = share.getDescription();

		if (share.getThumbData() != null) {
			msg.thumbData = share.getThumbData();
		} else {
			if (share.getThumb() != null && !share.getThumb().isRecycled()) {
				msg.thumbData = Util.compressImage(share.getThumb(), 32);
			}

		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();

		req.transaction = buildTransaction(share.getShareType().toString());
		req.message = msg;
		req.scene = share.isFriendCircle() ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	/**
	 * Prefixes the current epoch milliseconds with the share type name, so a TXT share gets an id
	 * of "TXT" followed by the millisecond count.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

}
