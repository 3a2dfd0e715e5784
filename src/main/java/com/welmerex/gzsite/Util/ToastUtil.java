/*
 * Shows short or long toasts through the application context, so no activity is needed; callers
 * must be on a thread with a Looper.
 */
package com.welmerex.gzsite.Util;

import android.widget.Toast;

import com.welmerex.gzsite.Application.MyApplication;

/**
 * 吐司提示
 */
public class ToastUtil {

    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        Toast.makeText(MyApplication.getInstance(), msg, duration).show();
    }
}
