/*
 * Sends error-level messages to the Android log under one fixed tag.
 */
package com.welmerex.gzsite.Util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private static final String TAG = "gzsite";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
