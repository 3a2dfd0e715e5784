/*
 * Shows the splash screen and then chooses the next screen. If the device is online and the stored
 * profile has a phone number, it asks the server for fresh user data by that phone. A successful
 * reply updates the profile and opens the main screen, and any other outcome opens the login
 * screen. Otherwise a Timer waits one second and then opens the guide screen on first run, or the
 * login screen after that, based on a stored flag. Each path finishes the splash activity after
 * starting the next screen.
 */
package com.welmerex.gzsite.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.LoginUserBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.NetUtil;
import com.welmerex.gzsite.Util.PrefUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends SuperActivity {
    private MyApplication mApp;
    /**
     * Set only by onNext on a code-0 reply with data, and read in onCompleted to choose between
     * the main and login screens.
     */
    private boolean mLonginState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (MyApplication) getApplication();
        // API 19 and above get a translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        // The network, the profile, its user info and a non-empty phone must all be present to try
        // the refresh; if any is missing, the timed path is used.
        if (NetUtil.isConnnected(this) && mApp.userProfile != null && mApp.userProfile.getUserInfo() != null && !StringUtils.isEmpty(mApp.userProfile.getUserInfo().getPhone())) {
            queryUserRefush();
        } else {
            Timer timer = new Timer();
            // A one-shot delay of 1000 ms; MyTask runs on the Timer's own thread, not on the main
            // thread.
            timer.schedule(new MyTask(), 1000);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    class MyTask extends TimerTask {
        @Override
        public void run() {
            intentNextPage();
        }
    }

    private void intentNextPage() {
        // The flag defaults to false, so a fresh install sees the guide.
        boolean isGuideShow = PrefUtils.getBoolean(getApplicationContext(),
                "is_guide_show", false);
        // 判断程序是否第一次运行
        if (!isGuideShow) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            // 不是第一次运行，直接进入登录界面
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        finish();
    }

    private void queryUserRefush() {
        // Repeats the caller's profile checks, so the method returns without sending anything if
        // there is no phone.
        if (mApp.userProfile == null || mApp.userProfile.getUserInfo() == null || StringUtils.isEmpty(mApp.userProfile.getUserInfo().getPhone())) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("phone", mApp.userProfile.getUserInfo().getPhone());
        // Reset before each request so a true value left from an earlier request cannot send the
        // user to the main screen.
        mLonginState = false;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(maps));
        mApp.getOkHttpApi().getCommonService()
                .refushUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginUserBean>() {
                    @Override
                    public void onCompleted() {
                        // On success, this runs after onNext. onError ends the stream without
                        // reaching here, which is why it starts the login screen itself.
                        if (mLonginState) {
                            intentMainPage();
                        } else {
                            interntLoginPage();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        interntLoginPage();
                    }
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(LoginUserBean result) {
                        try {
                            // A null reply, a non-zero code or a parsing exception leaves
                            // mLonginState false, so onCompleted then opens the login screen.
                            if (result != null) {
                                if (result.getCode() == 0 && result.getData() != null) {
                                    // Stores the returned user and copies its head image, company
                                    // code and phone into the profile's last-used values.
                                    mApp.userProfile.setUserInfo(result.getData());
                                    mApp.userProfile.setHeadImageLast(result.getData().getHeadImage());
                                    mApp.userProfile.setProjectCodeLast(result.getData().getCompanyCode());
                                    mApp.userProfile.setMobileLast(result.getData().getPhone());
                                    mLonginState = true;
                                }
                            } else {
                                ToastUtil.showToastShort("网络接收异常");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    private void intentMainPage(){
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // An empty Bundle is attached, so MainActivity gets no extras from this path.
        Bundle mBundle = new Bundle();
        intent.putExtras(mBundle);
        startActivity(intent);
        finish();
    }
    private void interntLoginPage(){
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
