/*
 * Plays one camera's stream, passed in through the Intent, in the Jzvd player with the IJK engine,
 * and a toggle switches between its HD and live addresses. Each pan, tilt and zoom button checks
 * the user's video-module authority and posts a log entry through queryLog. It then sends a START
 * and then a STOP controlPTZ command on a background thread. The capture button asks EZOpenSDK for
 * a snapshot URL off the main thread, then posts the download back through picHandler. The bound
 * fields are filled by VideoHKActivity_ViewBinding, and preparePlay hands the access token to both
 * EZUIKit and EZOpenSDK before capture or PTZ calls use it.
 */
package com.welmerex.gzsite.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.ezvizuikit.open.EZUIKit;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.HKTokenBean;
import com.welmerex.gzsite.Model.VideoLogResponseBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.SaveImgUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.JZMediaIjk;
import com.welmerex.gzsite.View.MyJzvdStd;
import com.welmerex.gzsite.common.AuthModuleManager;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResUtils;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoHKActivity extends SuperActivity {
    private static final String TAG = "VideoHKActivity";
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.preview_focus_add)
    RelativeLayout preview_focus_add;
    @BindView(R.id.preview_focus_dec)
    RelativeLayout preview_focus_dec;
    @BindView(R.id.lay_capture)
    RelativeLayout lay_capture;
    @BindView(R.id.btn_play)
    Button mBtnPlay;
    @BindView(R.id.btn_left)
    TextView mBtnLeft;
    @BindView(R.id.btn_right)
    TextView mBtnRight;
    @BindView(R.id.btn_up)
    TextView mBtnUp;
    @BindView(R.id.btn_down)
    TextView mBtnDown;
    @BindView(R.id.toggle_info)
    ToggleButton toggle_info;
    @BindView(R.id.text_definition)
    TextView text_definition;


    @BindView(R.id.jz_video)
    MyJzvdStd videoView;

    /**
     * Camera entry read from the "VideoBean" extra; its stream addresses, device serial and
     * channel number feed every player, capture and PTZ call, and queryLog returns early while it
     * is null.
     */
    HKTokenBean.DataBean.AreaVideoBeanBean.VideoListBean mVideo;

    /**
     * Token from the "token" extra; preparePlay passes the same value to both EZUIKit and
     * EZOpenSDK.
     */
    private String accessToken;

    /**
     * Passed unchanged as the speed argument of every START and STOP PTZ command; this class never
     * reassigns it.
     */
    int speed = 1;
    /**
     * Written from the capture worker thread with the last snapshot URL returned by captureCamera.
     */
    String url;
    // 控制方向
    private EZConstants.EZPTZCommand command;
    // 开始停止命令
    private EZConstants.EZPTZAction action;
    //权限等级
    private int mLevel = -1;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the main thread; the capture thread uses it to show toasts and start downloads from the
     * UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler picHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            super.handleMessage(msg);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Level is compared with null, so it is a boxed value; both checks are needed because
        // unboxing a null level into the int field would throw.
        if (MyApplication.getInstance().userProfile.getUserInfo() != null
                && MyApplication.getInstance().userProfile.getUserInfo().getLevel() != null) {
            mLevel = MyApplication.getInstance().userProfile.getUserInfo().getLevel();
        }

        // Runs after super.onCreate because it reads the bound views and the Intent extras.
        initView();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_video_hk;
    }


    private void initView() {
        // The caller must supply the "VideoBean" extra, since the next lines dereference it
        // straight away.
        mVideo = (HKTokenBean.DataBean.AreaVideoBeanBean.VideoListBean) getIntent().getSerializableExtra("VideoBean");
        accessToken = getIntent().getStringExtra("token");
        text_context.setText(mVideo.getChannelName());
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);


        //是否开启高清模式
        toggle_info.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Both branches release every Jzvd player first so only one stream plays; on
                // selects the HD address, off returns to the live address used at startup.
                if (on) {
                    Jzvd.releaseAllVideos();
                    videoView.setUp(mVideo.getHdAddress(), mVideo.getChannelName(),
                            0, JZMediaIjk.class);
                    videoView.startVideo();
                } else {
                    Jzvd.releaseAllVideos();
                    videoView.setUp(mVideo.getLiveAddress(), mVideo.getChannelName(),
                            0, JZMediaIjk.class);
                    videoView.startVideo();
                }
            }
        });
        Jzvd.setVideoImageDisplayType(1);
        // Playback starts on the live address, matching the toggle's off branch.
        videoView.setUp(mVideo.getLiveAddress(), mVideo.getChannelName(),
                0, JZMediaIjk.class);
        videoView.startVideo();

        // These listeners are attached here rather than through @OnClick, so the generated binding
        // only wires icon_left and lay_capture.
        preview_focus_add.setOnClickListener(ZoomInListener);
        preview_focus_dec.setOnClickListener(ZoomOutListener);
        mBtnLeft.setOnClickListener(LeftListener);
        mBtnRight.setOnClickListener(RightListener);
        mBtnUp.setOnClickListener(UpListener);
        mBtnDown.setOnClickListener(DownListener);
        // Runs after playback starts but before the user can press capture or a PTZ button, so the
        // token is set before those SDK calls.
        preparePlay();
    }

    /**
     * 萤石云预览准备
     */
    private void preparePlay() {
        // 设置是否打印日志
        EZUIKit.setDebug(true);
        //初始化
        EZUIKit.initWithAppKey(getApplication(), "YOUR_EZVIZ_APP_KEY");
        // Capture and PTZ calls go through EZOpenSDK.getInstance(), so the token must also be set
        // on that singleton, not only on EZUIKit.
        EZUIKit.setAccessToken(accessToken);
        EZOpenSDK.getInstance().setAccessToken(accessToken);
    }


    @Nullable
    @OnClick({R.id.icon_left, R.id.lay_capture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.lay_capture:
                captureImg();
                break;
        }

    }

    /**
     * 摄像头截图
     */
    private void captureImg() {
        // captureCamera blocks on the network, so it runs on its own thread. On BaseException
        // nothing is downloaded and the error message is shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Snapshot of the given device serial and channel; the returned URL is stored,
                    // logged and then handed to the download.
                    String capUrl = EZOpenSDK.getInstance().captureCamera(mVideo.getDeviceSerial(), mVideo.getChannelNo());
                    url = capUrl;
                    Log.e("info", capUrl);
                    downloadImgByHandlerPost(capUrl);
                } catch (BaseException e) {
                    e.printStackTrace();
                    // Toasts need the main thread, so the message is posted through picHandler
                    // instead of shown from this worker thread.
                    picHandler.post(() -> ToastUtil.showToastShort(e.getMessage()));
                }
            }

        }).start();
    }

    /**
     * Called from the capture worker thread; posting to picHandler makes SaveImgUtils.donwloadImg
     * run on the main thread with this activity as its context.
     */
    private void downloadImgByHandlerPost(final String imgUrl) {

        picHandler.post(new Runnable() {
            @Override
            public void run() {
                SaveImgUtils.donwloadImg(VideoHKActivity.this, imgUrl);
            }
        });
    }


    /**
     * 统计上报
     *
     * @param message
     */
    final void queryLog(String message) {
        if (mVideo == null) return;

        Map<String, String> maps = new HashMap<>();
        maps.put("name", ((MyApplication) getApplication()).userProfile.getUserInfo().getWorkerName());
        maps.put("message", message);
        maps.put("videoUrl", mVideo.getRtmp());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(maps));

        ((MyApplication) getApplication())
                .getOkHttpApi()
                .getCommonService()
                .getVideoLog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoLogResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(VideoLogResponseBean result) {
                        // A reply is handled only when it is non-null and its code is 0.
                        if (result != null && result.getCode() == 0) {
                            result.getData();

                        }
                    }
                });
    }


    /**
     * 放大
     */
    private View.OnClickListener ZoomInListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Camera control needs getModuleAuth(VIDEO_AUTH) of at least ALL_AUTH. Below that, a
            // toast is shown and neither the log entry nor the command is sent.
            if (AuthModuleManager.getModuleAuth(AuthModuleManager.VIDEO_AUTH) < AuthModuleManager.ALL_AUTH) {
                ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                return;
            }

            // The log request goes out before the command thread starts and whatever the command's
            // outcome.
            queryLog("1");

            // controlPTZ runs off the main thread, and each click starts its own thread.
            new Thread(() -> {
                try {
                    // START is followed at once by STOP, and STOP is sent only when START returned
                    // true. If START returns false or throws, no STOP is sent.
                    boolean bRet = EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(), mVideo.getChannelNo(),
                            EZConstants.EZPTZCommand.EZPTZCommandZoomIn, EZConstants.EZPTZAction.EZPTZActionSTART, speed);
                    if (bRet) {
                        EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(), mVideo.getChannelNo(),
                                EZConstants.EZPTZCommand.EZPTZCommandZoomIn, EZConstants.EZPTZAction.EZPTZActionSTOP, speed);
                    }
                } catch (BaseException e) {
                    // A failed command is only printed to the log; unlike capture, the user sees
                    // no message.
                    e.printStackTrace();
                }

            }).start();

        }
    };
    /**
     * 缩小
     */
    private View.OnClickListener ZoomOutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same gate, log call and START-then-STOP sequence as ZoomInListener, using ZoomOut
            // and log code "2".
            if (AuthModuleManager.getModuleAuth(AuthModuleManager.VIDEO_AUTH) < AuthModuleManager.ALL_AUTH) {
                ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                return;
            }

            queryLog("2");

            new Thread(() -> {
                try {
                    boolean bRet = EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(), mVideo.getChannelNo(),
                            EZConstants.EZPTZCommand.EZPTZCommandZoomOut, EZConstants.EZPTZAction.EZPTZActionSTART, speed);
                    if (bRet) {
                        EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(), mVideo.getChannelNo(),
                                EZConstants.EZPTZCommand.EZPTZCommandZoomOut, EZConstants.EZPTZAction.EZPTZActionSTOP, speed);
                    }

                } catch (BaseException e) {
                    e.printStackTrace();
                }

            }).start();

        }
    };

    /**
     * left
     */
    private View.OnClickListener LeftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Same pattern as ZoomInListener, using the Left command and log code "3".
            if (AuthModuleManager.getModuleAuth(AuthModuleManager.VIDEO_AUTH) < AuthModuleManager.ALL_AUTH) {
                ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                return;
            }
            queryLog("3");
            new Thread(() -> {

                try {
                    boolean bRet = EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(), mVideo.getChannelNo(),
                            EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART, speed);
                    if (bRet) {
                        EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(), mVideo.getChannelNo(),
                                EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP, speed);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }

            }).start();

        }
    };

    /**
     * right
     */
    private View.OnClickListener RightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same pattern as ZoomInListener, using the Right command and log code "4".
            if (AuthModuleManager.getModuleAuth(AuthModuleManager.VIDEO_AUTH) < AuthModuleManager.ALL_AUTH) {
                ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                return;
            }
            queryLog("4");
            new Thread(() -> {
                try {
                    boolean bRet = EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(),
                            mVideo.getChannelNo(), EZConstants.EZPTZCommand.EZPTZCommandRight,
                            EZConstants.EZPTZAction.EZPTZActionSTART, speed);
                    if (bRet) {
                        EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(), mVideo.getChannelNo(),
                                EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP, speed);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }

            }).start();

        }
    };

    /**
     * 向上
     */
    private View.OnClickListener UpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same pattern as ZoomInListener, using the Up command and log code "5".
            if (AuthModuleManager.getModuleAuth(AuthModuleManager.VIDEO_AUTH) < AuthModuleManager.ALL_AUTH) {
                ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                return;
            }
            queryLog("5");

            new Thread(() -> {
                try {
                    boolean bRet = EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(),
                            mVideo.getChannelNo(), EZConstants.EZPTZCommand.EZPTZCommandUp,
                            EZConstants.EZPTZAction.EZPTZActionSTART, speed);
                    if (bRet) {
                        EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(), mVideo.getChannelNo(),
                                EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP, speed);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }

            }).start();

        }
    };

    /**
     * 向下
     */
    private View.OnClickListener DownListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same pattern as ZoomInListener, using the Down command and log code "6".
            if (AuthModuleManager.getModuleAuth(AuthModuleManager.VIDEO_AUTH) < AuthModuleManager.ALL_AUTH) {
                ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                return;
            }
            queryLog("6");
            new Thread(() -> {
                try {
                    boolean bRet = EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(),
                            mVideo.getChannelNo(), EZConstants.EZPTZCommand.EZPTZCommandDown,
                            EZConstants.EZPTZAction.EZPTZActionSTART, speed);
                    if (bRet) {
                        EZOpenSDK.getInstance().controlPTZ(mVideo.getDeviceSerial(), mVideo.getChannelNo(),
                                EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP, speed);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }).start();

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player when the activity leaves the foreground; onResume does not
        // restart playback.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 返回键：先退出全屏播放
     */
    @Override
    public void onBackPressed() {
        // A true result means the player consumed the press, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
