/*
 * Carries everything needed for one outgoing share (title, description, URLs, media object,
 * thumbnail and whether it targets WeChat Moments) in one process-wide instance. Callers fill it
 * through setters, a sender such as WXEntryApp reads it, and clearData resets it before the next
 * share. Because every caller gets the same object, a share must be fully built and sent before
 * another caller starts filling it.
 */
package cn.taldeno.core.sop.bean;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class Share {
	public static final int RESULT_ID = 10;
	private String title;
	private String description;
	private byte[] mediaObjects;
	private String urlImage;
	private String urlContent;
	private boolean isFriendCircle;// 是微信朋友圈,还是微信朋友
	private ShareType shareType;
	private String extInfo;
	/**
	 * Bitmap thumbnail that WXEntryApp compresses only when thumbData is null and the bitmap has
	 * not been recycled.
	 */
	private Bitmap thumb;
	// originalBitmap: 由调用者设定，可以为空
	private Bitmap originalBitmap;
	
	/**
	 * Media payload for every share type except TXT; when it is null the WeChat message is sent
	 * without a media object.
	 */
	private WXMediaMessage.IMediaObject mediaObject;

	private static Share share;
	private PreferenceManager.OnActivityResultListener activityResultListener;

	private String systemMsg;
	private int width;
	private int height;
	private String app;
	private String webpageUrl;
	private String thumbUrl;
	/**
	 * Ready-made thumbnail bytes, which take precedence over thumb when a WeChat message is built.
	 */
	private byte[] thumbData;
	private String contextId;
	private String pageFrom;
	
	private String weiboMsg;

	/**
	 * Creates the instance on the first call and returns that same object to every later caller,
	 * so state set by one screen is seen by all others until it is cleared.
	 */
	public static Share getInstance() {
		if (share == null) {
			share = new Share();
		}
		return share;
	}

	/**
	 * Recycles both bitmaps but leaves the thumb and originalBitmap fields pointing at them, so
	 * readers must test isRecycled before use, as WXEntryApp does. Share type, width, height, app,
	 * webpage URL, Weibo message and the activity-result listener are not reset here and carry
	 * over into the next share.
	 */
	public void clearData() {
		if (thumb != null) {
			thumb.recycle();
		}
		if (originalBitmap != null) {
			originalBitmap.recycle();
		}
		title = null;
		description = null;
		mediaObjects = null;
		urlImage = null;
		urlContent = null;
		isFriendCircle = false;
		extInfo = null;
		mediaObject = null;

		systemMsg = null;

		thumbUrl = null;
		thumbData = null;

		contextId = null;
		pageFrom = null;

	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public byte[] getMediaObjects() {
		return mediaObjects;
	}

	public void setMediaObjects(byte[] mediaObjects) {
		this.mediaObjects = mediaObjects;
	}

	public String getUrlImage() {
		return urlImage;
	}

	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}

	public String getUrlContent() {
		return urlContent;
	}

	public void setUrlContent(String urlContent) {
		this.urlContent = urlContent;
	}

	public boolean isFriendCircle() {
		return isFriendCircle;
	}

	/**
	 * True makes WXEntryApp send to the Moments timeline scene and fold the description into the
	 * title; false sends to a single chat session.
	 */
	public void setFriendCircle(boolean isFriendCircle) {
		this.isFriendCircle = isFriendCircle;
	}

	public ShareType getShareType() {
		return shareType;
	}

	public void setShareType(ShareType shareType) {
		this.shareType = shareType;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	public Bitmap getThumb() {
		return thumb;
	}

	public void setThumb(Bitmap thumb) {
		this.thumb = thumb;
	}

	public WXMediaMessage.IMediaObject getMediaObject() {
		return mediaObject;
	}

	public void setMediaObject(WXMediaMessage.IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public Bitmap getOriginalBitmap() {
		return originalBitmap;
	}

	public void setOriginalBitmap(Bitmap originalBitmap) {
		this.originalBitmap = originalBitmap;
	}

	public PreferenceManager.OnActivityResultListener getActivityResultListener() {
		return activityResultListener;
	}

	public void setActivityResultListener(
			PreferenceManager.OnActivityResultListener activityResultListener) {
		this.activityResultListener = activityResultListener;
	}

	public String getSystemMsg() {
		return systemMsg;
	}

	public void setSystemMsg(String systemMsg) {
		this.systemMsg = systemMsg;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public String getWebpageUrl() {
		return webpageUrl;
	}

	public void setWebpageUrl(String webpageUrl) {
		this.webpageUrl = webpageUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public byte[] getThumbData() {
		return thumbData;
	}

	public void setThumbData(byte[] thumbData) {
		this.thumbData = thumbData;
	}

	public String getContextId() {
		return contextId;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	public String getPageFrom() {
		return pageFrom;
	}

	public void setPageFrom(String pageFrom) {
		this.pageFrom = pageFrom;
	}

	public String getWeiboMsg() {
		return weiboMsg;
	}

	public void setWeiboMsg(String weiboMsg) {
		this.weiboMsg = weiboMsg;
	}
	
	
}
