package com.welmerex.gzsite.JPush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Turns JPush messages on and off for the app, as the push setting says.
 */
public class JPushHelper {

    private final Context mContext;

    private JPushHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static JPushHelper getInstance(Context context) {
        return new JPushHelper(context);
    }

    public void EnablePush() {
        JPushInterface.resumePush(mContext);
    }

    public void stopPush() {
        JPushInterface.stopPush(mContext);
    }
}
