/*
 * Static boolean preference access through PreferenceUtil, with the caller's context.
 */
package com.welmerex.gzsite.Util;

import android.content.Context;

/**
 * 偏好读取，交给 PreferenceUtil
 */
public class PrefUtils {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // The default applies when the key has never been saved.
        return PreferenceUtil.getInstanse(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        PreferenceUtil.getInstanse(context).putBoolean(key, value);
    }
}
