/*
 * Boolean preference access through the application instance, so callers need no context.
 */
package com.welmerex.gzsite.Util;

import com.welmerex.gzsite.Application.MyApplication;

/**
 * 以应用上下文读写偏好，交给 PreferenceUtil
 */
public class SharePreferenceUtil {

    public static void setBooleanSP(String key, boolean value) {
        PreferenceUtil.getInstanse(MyApplication.getInstance()).putBoolean(key, value);
    }

    /**
     * 未保存过时为 false
     */
    public static boolean getBooleanSP(String key) {
        // A key never saved reads as false.
        return PreferenceUtil.getInstanse(MyApplication.getInstance()).getBoolean(key, false);
    }
}
