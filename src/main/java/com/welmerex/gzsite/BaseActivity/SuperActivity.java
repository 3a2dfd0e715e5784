/*
 * Base activity that screens extend. On creation it drops the title bar, applies the stored
 * night-mode setting, inflates the layout id returned by getContentViewId and binds views with
 * ButterKnife. showdialog shows a full-screen emergency alert: it first reports receipt to the
 * server through setstatus, then waits 1.5 seconds on a worker thread before building the popup on
 * the UI thread. The mDialogShow flag links these steps so a second alert is ignored while one is
 * pending or showing. Small helpers hide the soft keyboard, give a temp image file and toggle the
 * translucent status bar.
 */
package com.welmerex.gzsite.BaseActivity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welmerex.gzsite.Activity.EmergencyDetailsActivity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Model.BaseBean;
import com.welmerex.gzsite.Model.YJManagerBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.LogUtil;
import com.welmerex.gzsite.Util.SharePreferenceUtil;
import com.kongzue.dialog.v3.WaitDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuperActivity extends AppCompatActivity {

    /**
     * Read from the "enableNightMode" preference in onCreate and left visible to subclasses so
     * they can adapt their own views.
     */
    protected boolean enableNightMode;

    /**
     * Set when showdialog accepts an alert and cleared when the popup closes or the delay thread
     * is interrupted; while true, further showdialog calls do nothing.
     */
    private boolean mDialogShow = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // setDefaultNightMode is app-wide for AppCompat, so this choice applies to every activity
        // created afterwards, not just this one.
        enableNightMode = SharePreferenceUtil.getBooleanSP("enableNightMode");
        if (!enableNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // Subclasses are expected to override getContentViewId; the default 0 names no layout
        // resource.
        setContentView(getContentViewId());
        // Binding has to follow setContentView so the annotated views already exist in the
        // hierarchy.
        ButterKnife.bind(this);
        LogUtil.e(this.getClass().getName()+"--->onCreate");
    }

    /**
     * Layout hook for subclasses; see onCreate.
     */
    public int getContentViewId(){
       return 0;
    }

    /**
     * Posts {"id": current user id} as JSON to acceptInfo, running the call on an IO thread and
     * handling the result on the main thread; showdialog calls it to report that an alert was
     * received.
     */
    public void setstatus(){
        MyApplication mApp = MyApplication.getInstance();

        // A failing put is swallowed, and the body is still sent with whatever fields were added.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // 上传json信息
            jsonObject.put("id", mApp.userProfile.getUserId());
        } catch (Exception e) {

        }


        RequestBody body = RequestBody.create(MediaType.
                        parse("application/json; charset=utf-8"),
                jsonObject.toString());
        // subscribeOn moves the network call off the UI thread; observeOn returns the callbacks to
        // it so WaitDialog can be dismissed safely.
        mApp.getOkHttpApi().getCommonService().acceptInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Subscriber<BaseBean>() {
                    String[] Itemsone;
                    @Override
                    public void onCompleted() {
                        // Dismisses the wait dialog once the stream finishes normally.
                        WaitDialog.dismiss();
                    }
                    @Override
                    public void onError(Throwable e) {

                        // Errors are only logged; nothing is retried and the caller is not told.
                        Log.e("Error", "异常 " + "  onError: "+e.getMessage());

                    }
                    @Override
                    public void onNext(BaseBean result) {
                        if(result!=null){
                            // Code 0 means success; the data flag is only logged, and other codes
                            // or a null result are only logged as failures.
                            if (result.getCode() ==0) {
                                WaitDialog.dismiss();
                                Log.i("TAG","onNext: "+result.isData());
                            }else{
                                Log.e("Error", "请求失败   onError: " );
                            }
                        }else{
                            Log.e("Error", "返回失败   onError: ");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e(this.getClass().getName()+"--->onDestroy");
    }
    /**
     * Shows the alert described by bean. Everything after the guard runs once per accepted alert:
     * report receipt, wait, then build and show the popup.
     */
    public void showdialog(YJManagerBean bean){
        // Setting the flag before anything else makes a second call, made during the 1.5-second
        // wait or while the popup is up, return at once.
        if (!mDialogShow){
            mDialogShow = true;
            // The status request starts before the delay, so it runs in parallel with the wait
            // rather than after the popup appears.
            setstatus();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The delay runs on a worker thread so the UI is not blocked; the popup is
                        // then built inside runOnUiThread because views may only be touched on the
                        // main thread.
                        Thread.sleep(1500);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                View view = View.inflate(SuperActivity.this, R.layout.first_popuwindow, null);
                                ImageView mImg_first = view.findViewById(R.id.mImg_first);
                                TextView text_name = view.findViewById(R.id.text_name);
                                TextView text_one = view.findViewById(R.id.text_one);
                                TextView text_two = view.findViewById(R.id.text_two);
                                TextView text_three = view.findViewById(R.id.text_three);
                                TextView btn_one = view.findViewById(R.id.btn_one);
                                LinearLayout mLine = view.findViewById(R.id.mLine);

                                // Each known message-type id selects an icon and a category label;
                                // an unknown id leaves the layout's default image and text.
                                switch (bean.getMsgType()) {
                                    case "621020184148180992":
                                        setImg(R.mipmap.img1, mImg_first);
                                        text_name.setText("火灾");
                                        break;
                                    case "621020241484316672":
                                        setImg(R.mipmap.img2, mImg_first);
                                        text_name.setText("触电");
                                        break;
                                    case "641298761569533952":
                                        setImg(R.mipmap.img3, mImg_first);
                                        text_name.setText("高处坠落");
                                        break;
                                    case "641298817978728448":
                                        setImg(R.mipmap.img4, mImg_first);
                                        text_name.setText("食物中毒");
                                        break;
                                    case "641298861578518528":
                                        setImg(R.mipmap.img5, mImg_first);
                                        text_name.setText("交通事故");
                                        break;
                                    case "641298909427138560":
                                        setImg(R.mipmap.img6, mImg_first);
                                        text_name.setText("机械伤害");
                                        break;
                                    case "641298953928704000":
                                        setImg(R.mipmap.img7, mImg_first);
                                        text_name.setText("中暑");
                                        break;
                                    case "641298998950363136":
                                        setImg(R.mipmap.img8, mImg_first);
                                        text_name.setText("物体打击");
                                        break;
                                    case "641299041652572160":
                                        setImg(R.mipmap.img9, mImg_first);
                                        text_name.setText("疾病");
                                        break;
                                    case "641299078545670144":
                                        setImg(R.mipmap.img10, mImg_first);
                                        text_name.setText("灼伤");
                                        break;
                                    case "641299138654240768":
                                        setImg(R.mipmap.img11, mImg_first);
                                        text_name.setText("塌方");
                                        break;
                                    case "641299199949799424":
                                        setImg(R.mipmap.img12, mImg_first);
                                        text_name.setText("大型机械事故");
                                        break;
                                    case "641299273287204864":
                                        setImg(R.mipmap.img13, mImg_first);
                                        text_name.setText("恶劣天气");
                                        break;
                                    case "641299328475856896":
                                        setImg(R.mipmap.img14, mImg_first);
                                        text_name.setText("人身伤亡");
                                        break;
                                    case "641299420498886656":
                                        setImg(R.mipmap.img15, mImg_first);
                                        text_name.setText("急性病传染");
                                        break;
                                    default:
                                        break;
                                }
                                // Levels 1 to 3 are shown as Roman numerals, e.g. 2 becomes "Ⅱ级";
                                // any other level leaves text_one as inflated.
                                switch (bean.getLevel()) {
                                    case 1:
                                        text_one.setText("Ⅰ级");
                                        break;
                                    case 2:
                                        text_one.setText("Ⅱ级");
                                        break;
                                    case 3:
                                        text_one.setText("Ⅲ级");
                                        break;
                                    default:
                                        break;
                                }
                                text_two.setText(bean.getMsgName());
                                text_three.setText(bean.getCrashdesc());
                                // Both dimensions are MATCH_PARENT, so the popup covers the whole
                                // window; setHeight(-1) sets the same MATCH_PARENT value again.
                                PopupWindow mPopu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//创建窗体对象
                                mPopu.setHeight(-1);
                                // Alpha 100 of 255 makes the overlay background roughly 40%
                                // opaque, so the screen beneath stays partly visible.
                                mLine.getBackground().setAlpha(100);

                                // Tapping the overlay opens the details screen with the event's
                                // crash id under "msgid", then closes the popup and clears the
                                // flag.
                                mLine.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent =new Intent(SuperActivity.this,EmergencyDetailsActivity.class);
                                        intent.putExtra("msgid",bean.getCrashEventId());
                                        startActivity(intent);
                                        mPopu.dismiss();
                                        mDialogShow =false;
                                    }
                                });

                                // The button only closes the popup and clears the flag.
                                btn_one.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mPopu.dismiss();
                                        mDialogShow =false;
                                    }
                                });

                                mPopu.setOutsideTouchable(true);
                                // Focusable lets the popup receive key events such as Back, which
                                // dismisses it and fires the dismiss listener below.
                                mPopu.setFocusable(true);
                                // Anchored to the decor view at offset (0, 0) with no gravity, so
                                // it starts at the window's top-left corner.
                                mPopu.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);//在当前窗口中显示
                                mPopu.isShowing();

                                // The flag stays set while the popup shows, so another alert
                                // is let through only once it is closed (either tap, or Back).
                                mPopu.setOnDismissListener(() -> mDialogShow = false);
                                // Keeps the flag set while the popup is on screen, re-asserting
                                // the value set at the guard.
                                mDialogShow =true;
                            }
                        });
                    } catch (InterruptedException e) {
                        // If the wait is interrupted no popup is built, so the flag is cleared
                        // here to allow the next alert.
                        mDialogShow = false;
                        e.printStackTrace();
                    }

                }
            });
            thread.start();
        }
    }

    /**
     * Loads a drawable resource into the view through Glide, showing R.mipmap.zanwu while loading
     * or on failure, and requesting a 105 by 120 pixel size.
     */
    private void setImg(int img, ImageView mImg_first) {
        Glide.with(this)
                .load(img)
                .placeholder(R.mipmap.zanwu)
                .error(R.mipmap.zanwu)
                .override(105, 120)
                .into(mImg_first);
    }

    /**
     * 隐藏输入法
     */
    protected  void hideInput(){
        // peekDecorView returns null if the window's decor has not been created yet, and in that
        // case there is no window token, so the keyboard call is skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    protected File getSaveTempCardFile() {
        // Always the same "pic.jpg" in the app's private files directory, so each save overwrites
        // the previous picture.
        File file = new File(getApplication().getFilesDir(), "pic.jpg");
        return file;
    }
    /**
     * Sets or clears only the translucent-status bit, leaving other window flags untouched: OR
     * adds the bit, and AND with its complement removes it. The change takes effect when
     * setAttributes is called.
     */
    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
