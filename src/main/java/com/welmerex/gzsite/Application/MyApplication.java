package com.welmerex.gzsite.Application;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.welmerex.gzsite.Net.http.OkHttpApi;
import com.welmerex.gzsite.common.MyActivityManager;
import com.xuexiang.xutil.XUtil;

import org.litepal.LitePalApplication;

/**
 * The app: holds the signed-in user's profile and the network API, tells MyActivityManager which
 * activity is in front, and remembers whether Baidu OCR has its access token.
 */
public class MyApplication extends LitePalApplication {

    private static MyApplication instance;

    public UserProfile userProfile;

    private OkHttpApi okHttpApi;

    private boolean hasBaiduGotToken = false;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XUtil.init(this);
        userProfile = new UserProfile(this);
        okHttpApi = new OkHttpApi(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public OkHttpApi getOkHttpApi() {
        return okHttpApi;
    }

    /**
     * Static, as the tree items call it on an unset MyApplication field.
     */
    public static Context getContextObject() {
        return instance.getApplicationContext();
    }

    public void setHasBaiduGotToken(boolean hasBaiduGotToken) {
        this.hasBaiduGotToken = hasBaiduGotToken;
    }

    /**
     * True once OCR has reported its access token (MainActivity sets it).
     */
    public boolean checkBaiduTokenStatus() {
        return hasBaiduGotToken;
    }
}
