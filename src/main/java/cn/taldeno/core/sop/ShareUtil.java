/*
 * Shows a full-screen popup of share targets and sends the current Share to WeChat chat or
 * moments, QQ, Qzone, a Weibo client picked by package name, SMS or the clipboard. show() must run
 * first: it records the context, creates the Tencent instance and builds the popup only once,
 * keeping the popup in a static field so later calls reuse the same views and listeners. setShare
 * must supply the content before a target button is tapped, since those branches read it. WeChat
 * work runs on a new thread and reports problems through a Handler toast, while QQ and Qzone calls
 * are posted to the main looper. Every tap dismisses the popup.
 */
package cn.taldeno.core.sop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.taldeno.core.R;
import cn.taldeno.core.sop.bean.Share;
import cn.taldeno.core.sop.bean.ShareType;
import cn.taldeno.core.sop.message.SystemMessage;
import cn.taldeno.core.sop.weixin.WXEntryApp;

import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareUtil implements View.OnClickListener, PreferenceManager.OnActivityResultListener {
    /**
     * Created lazily by getInstance; callers share this single instance and its state.
     */
    private static ShareUtil shareUtil;
    /**
     * Static, so the inflated popup and its wired listeners survive across show() calls; it is
     * built only while still null.
     */
    private static PopupWindow shareWindow;
    private View contentView;

    private Button cancelButton;
    private TextView friendCircle;
    private TextView weixin;
    private TextView sinaWeibo;
    private TextView tencentWeibo;
    private TextView system_sms;
    private TextView copy_url;
    private TextView qq;
    private TextView qqzone;
    /**
     * Set by show() or setActivity. It is cast to Activity for the QQ and Qzone calls, so it must
     * be an Activity when those targets are chosen.
     */
    private Context context;
    /**
     * Content for every target; read by the click handlers, so it must be set before a share
     * button is tapped.
     */
    private Share share;
    public static final String SINA_WEIBO_PACKAGE_NAME = "com.sina.weibo";
    public static final String TENCENT_WEIBO_PACKAGE_NAME = "com.tencent.WBlog";

    private static final String TAG = "ShareUtil";

    /**
     * Created once from Constants.TENTCENT_ID on the first show(); a later setTentcentId call does
     * not change this instance.
     */
    private static Tencent mTencent;

    public static Object syncObj = new Object();

    public static ShareUtil getInstance() {

        if (shareUtil == null) {
            shareUtil = new ShareUtil();
        }

        return shareUtil;
    }


    /**
     * Stores the context on every call, but inflates the layout and creates the Tencent instance
     * only when they are still null, so later calls reuse the first caller's views.
     */
    public void show(Context context, View anchor) {
        this.context = context;

        if (mTencent == null) {
            mTencent = Tencent.createInstance(Constants.TENTCENT_ID, context.getApplicationContext());
        }

        if (shareWindow == null) {

            contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.sop_share_poplayout, null, false);

            shareWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            shareWindow.setFocusable(true);
            shareWindow.setTouchable(true);
            shareWindow.setBackgroundDrawable(context.getApplicationContext().getResources().getDrawable(android.R.color.transparent));
            shareWindow.setOutsideTouchable(false);
            shareWindow.setAnimationStyle(R.style.anim_pop);

            sinaWeibo = (TextView) contentView.findViewById(R.id.sina_weibo);
            sinaWeibo.setOnClickListener(this);

            weixin = (TextView) contentView.findViewById(R.id.weixin);
            weixin.setOnClickListener(this);

            friendCircle = (TextView) contentView.findViewById(R.id.friend_circle);
            friendCircle.setOnClickListener(this);

            system_sms = (TextView) contentView.findViewById(R.id.system_msg);
            system_sms.setOnClickListener(this);

            qqzone = (TextView) contentView.findViewById(R.id.qqzone);
            qqzone.setOnClickListener(this);

            qq = (TextView) contentView.findViewById(R.id.qq);
            qq.setOnClickListener(this);

            tencentWeibo = (TextView) contentView.findViewById(R.id.tencent_weibo);
            tencentWeibo.setOnClickListener(this);

            copy_url = (TextView) contentView.findViewById(R.id.copy_url);
            copy_url.setOnClickListener(this);

            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // Usable width is the display width minus the screen_width dimension, and the cancel
            // button height keeps a 49:388 ratio to it. For example, 1080 - 40 = 1040 px gives
            // 1040 / 388 * 49 ≈ 131 px.
            int screenWidth = (int) (wm.getDefaultDisplay().getWidth() - context.getResources().getDimension(R.dimen.screen_width));
            cancelButton = (Button) contentView.findViewById(R.id.share_poplayout_cancel);
            cancelButton.getLayoutParams().height = (int) (screenWidth / 388.0 * 49);
            cancelButton.setOnClickListener(this);

            // Tapping the shaded area around the panel closes the popup without sharing.
            View shadow = contentView.findViewById(R.id.share_shadow);
            shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWindow.dismiss();
                }
            });
        }

        // Guard so a second show() while the popup is open does not show it again.
        if (!shareWindow.isShowing())
            shareWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Encodes the bitmap and, while the bytes exceed 32000, quarters both sides of the original
     * and re-encodes. A 2000x1600 image becomes 500x400, then 125x100, so the area shrinks 16-fold
     * each round. Returns the bytes of the bitmap it stores as the share thumb.
     */
    public byte[] getThumbData(final Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        byte[] imageByte = Util.bmpToByteArray(bitmap, false);

        Bitmap thumb = null;
        while (imageByte.length > 32000) {
            width /= 4;
            height /= 4;
            thumb = Bitmap.createScaledBitmap(bitmap, width, height, true);
            imageByte = Util.bmpToByteArray(thumb, false);
        }

        // When a scaled copy was kept it becomes the thumb and the original is recycled, so
        // callers must not use the passed bitmap afterwards.
        if (thumb != null && !thumb.isRecycled()) {
            share.setThumb(thumb);
            bitmap.recycle();
        } else {
            share.setThumb(bitmap);
            if (thumb != null)
                thumb.recycle();
        }
        return imageByte;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.weixin) {
            // Runs on its own thread because initWeiXin may download the thumbnail over the
            // network.
            new Thread() {
                @Override
                public void run() {
                    share.setFriendCircle(false);

                    initWeiXin();
                    weixinApi();
                }
            }.start();

        } else if (view.getId() == R.id.sina_weibo) {
            shareToWeiBo(context, SINA_WEIBO_PACKAGE_NAME, share.getSystemMsg(), share.getThumbUrl());
        } else if (view.getId() == R.id.system_msg) {
            SystemMessage.sendMsg(context, share.getSystemMsg());
        } else if (view.getId() == R.id.friend_circle) {
            // Marks the share for WeChat moments before starting the same WeChat path that the
            // chat button uses with the flag false.
            share.setFriendCircle(true);

            new Thread() {
                @Override
                public void run() {
                    initWeiXin();
                    weixinApi();
                }
            }.start();
        } else if (view.getId() == R.id.qqzone) {
            shareToQzone();
        } else if (view.getId() == R.id.qq) {
            shareToQQ();
        } else if (view.getId() == R.id.tencent_weibo) {
            shareToWeiBo(context, TENCENT_WEIBO_PACKAGE_NAME, share.getSystemMsg(), share.getThumbUrl());
        } else if (view.getId() == R.id.copy_url) {
            copyUrlToClipboard(context, share.getWebpageUrl());
        }
        // Dismisses at once; threads, posted runnables and started activities from the branches
        // above keep running after the popup closes.
        shareWindow.dismiss();
    }

    /**
     * Builds a Tencent Bundle with req_type 1, title, summary, target URL and one image URL, then
     * posts the SDK call to the main looper so it runs on the UI thread.
     */
    public void shareToQQ() {
        Bundle params = new Bundle();
        ArrayList<String> imageUrls = new ArrayList<String>();
        //处理qq图片
        Uri imageUri = null;
        try {
            // Falls back to the bundled ic_share drawable when the thumb is missing or recycled,
            // then inserts it into MediaStore; any exception is swallowed and leaves imageUri
            // null.
            if (share.getThumb() == null || share.getThumb().isRecycled()) {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share);
                share.setThumb(bmp);
            }
            imageUri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), share.getThumb(), null, null));
        } catch (Exception e) {

        }

        if (!TextUtils.isEmpty(share.getThumbUrl())) {
            imageUrls.add(share.getThumbUrl());
        } else if (!TextUtils.isEmpty(share.getUrlImage())) {
            imageUrls.add(share.getUrlImage());

        } else if (imageUri != null && !TextUtils.isEmpty(imageUri.toString())) {
            imageUrls.add("http://203.0.113.10:7087/ic_launcher.png");
        }

        params.putInt("req_type", 1);
        String shareTitle = "智慧拐杖分享";
        // Default title used when the Share's title is null or empty.
        if (!TextUtils.isEmpty(share.getTitle())) {
            shareTitle = share.getTitle();
        }
        params.putString("title", shareTitle);
        params.putString("summary", share.getDescription());
        params.putString("targetUrl", share.getWebpageUrl());
        // QQ gets a single image URL: thumbUrl when present, otherwise the fixed launcher-icon
        // URL. urlImage is not used here.
        params.putString("imageUrl", !TextUtils.isEmpty(share.getThumbUrl()) ? share.getThumbUrl() : "http://203.0.113.10:7087/ic_launcher.png");


        // Skipped silently if mTencent was never created, which happens when show() has not run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (mTencent != null) mTencent.shareToQQ((Activity) context, params, new BaseUiListener());
            }
        });
    }


    /**
     * Same preparation as shareToQQ, but the whole imageUrls list is passed, so urlImage and the
     * MediaStore result decide what Qzone receives.
     */
    public void shareToQzone() {
        Bundle params = new Bundle();
        ArrayList<String> imageUrls = new ArrayList<String>();
        //处理qq图片
        Uri imageUri = null;
        try {
            if (share.getThumb() == null || share.getThumb().isRecycled()) {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share);
                share.setThumb(bmp);
            }
            imageUri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), share.getThumb(), null, null));
        } catch (Exception e) {

        }
        // Picks at most one image: thumbUrl, else urlImage, else the fixed launcher-icon URL. That
        // last URL is used only when the MediaStore insert produced a Uri; otherwise the list
        // stays empty.
        if (!TextUtils.isEmpty(share.getThumbUrl())) {
            imageUrls.add(share.getThumbUrl());

        } else if (!TextUtils.isEmpty(share.getUrlImage())) {
            imageUrls.add(share.getUrlImage());

        } else if (imageUri != null && !TextUtils.isEmpty(imageUri.toString())) {
            imageUrls.add("http://203.0.113.10:7087/ic_launcher.png");
        }
        params.putInt("req_type", 1);
        String shareTitle = "智慧拐杖分享";
        if (!TextUtils.isEmpty(share.getTitle())) {
            shareTitle = share.getTitle();
        }
        params.putString("title", shareTitle);
        params.putString("targetUrl", share.getWebpageUrl());
        params.putString("summary", share.getDescription());
        params.putString("targetUrl", share.getWebpageUrl());
        params.putStringArrayList("imageUrl", imageUrls);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (mTencent != null)
                    mTencent.shareToQzone((Activity) context, params, new BaseUiListener());
            }
        });

    }
    /**
     * Shows toastText whenever a message arrives, which lets the WeChat worker thread report
     * errors. The no-argument constructor binds it to the looper of the thread that creates this
     * instance.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Written by the sender just before sendMessage and read in handleMessage, so each message
     * shows the latest text.
     */
    private String toastText;

    /**
     * Turns the share into a WeChat webpage share pointing at webpageUrl. With a thumbUrl, it
     * downloads that image and stores the compressed bytes, made with argument 20, as thumbData;
     * otherwise the bundled ic_share becomes the thumb. URL or I/O errors are only printed, and
     * the share goes on without the downloaded thumbnail.
     */
    private void initWeiXin() {
        WXWebpageObject obj = new WXWebpageObject();
        obj.webpageUrl = share.getWebpageUrl();
        share.setMediaObject(obj);
        share.setShareType(ShareType.WEBPAGE);
        try {
            if (!TextUtils.isEmpty(share.getThumbUrl())) {
                byte[] b = Util.compressInputStreamToByte(new URL(share.getThumbUrl()).openStream(), 20);
                share.setThumbData(b);
            } else {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share);
                share.setThumb(bmp);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the WeChat API with the app ID from Constants, which may switch by package name. If
     * WeChat is missing, it posts a toast through handler, because this runs on a worker thread,
     * and stops; otherwise it constructs a WXEntryApp from the context, share and api.
     */
    public void weixinApi() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.getWeixinAppId(context));

        if (!api.isWXAppInstalled()) {
            toastText = context.getString(R.string.not_install_weixin);
            handler.sendMessage(handler.obtainMessage());
            return;
        }
        new WXEntryApp(context, share, api);

    }

    private synchronized void tencentWeiboApi() {
    }

    private boolean validateTencentWeibo() {
        return true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Replaces the content for the next tap; the popup is not rebuilt.
     */
    public void setShare(Share share) {

        this.share = share;
    }

    public static List<ResolveInfo> getShareList(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);

        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("image/*");

        PackageManager manager = context.getPackageManager();
        return manager.queryIntentActivities(intent, 0);
    }

    /**
     * Launches the first image-send activity whose package equals packageName, explicitly by class
     * name, with the text as both EXTRA_TEXT and sms_body. Returns false without launching if no
     * activity accepts the send (no toast) or the package is absent (toast shown), and true after
     * startActivity.
     */
    public boolean shareToWeiBo(Context context, String packageName, String shareMsg, String imageUrl) {
        List<ResolveInfo> resolveList = getShareList(context);
        if (resolveList == null || resolveList.size() == 0) {

            return false;
        } else {
            ResolveInfo targetR = null;
            boolean hasApp = false;
            for (ResolveInfo rinfo : resolveList) {

                if (packageName.equals(rinfo.activityInfo.packageName)) {
                    hasApp = true;
                    targetR = rinfo;
                    break;
                }
            }
            if (hasApp == false) {
                Toast.makeText(context, "您还没有安装该应用哦，请先下载安装后再分享", Toast.LENGTH_SHORT).show();
                return false;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // A local image is attached only when imageUrl is empty: the thumb, or ic_share if
            // missing, inserted into MediaStore. A non-empty imageUrl is never attached itself.
            if (TextUtils.isEmpty(imageUrl)) {
                Uri imageUri = null;
                try {
                    if (share.getThumb() == null || share.getThumb().isRecycled()) {
                        // Uses the stored field context for resources and MediaStore, while the
                        // parameter context starts the activity.
                        Bitmap bmp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_share);
                        share.setThumb(bmp);
                    }
                    imageUri = Uri.parse(MediaStore.Images.Media.insertImage(this.context.getContentResolver(), share.getThumb(), null, null));
                } catch (Exception e) {

                }
                if (imageUri != null)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);//分享的内容图片
            }
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);//分享的内容文字
            shareIntent.putExtra("sms_body", shareMsg);
            shareIntent.setClassName(targetR.activityInfo.packageName, targetR.activityInfo.name);
            // NEW_TASK lets startActivity work even when the passed context is not an Activity.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
            return true;
        }
    }

    //复制URL 到系统剪切板
    @SuppressWarnings("deprecation")
    private void copyUrlToClipboard(Context context, String webpageUrl) {
        // Uses the text-only ClipboardManager API, so the URL is stored as plain text; the toast
        // appears regardless of the URL's value.
        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cbm.setText(webpageUrl);
        Toast.makeText(context, "复制链接成功。", Toast.LENGTH_SHORT).show();
    }


    /**
     * Callbacks handed to the Tencent SDK for QQ and Qzone; completion, error and cancel are all
     * ignored.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError error) {
        }

        @Override
        public void onComplete(Object response) {
        }

    }

    /**
     * Replaces only the context; unlike show(), it neither creates the Tencent instance nor the
     * popup.
     */
    public void setActivity(Context activity) {
        this.context = activity;
    }

}
