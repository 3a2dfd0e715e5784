/*
 * Reads string arrays through the application instance, so no context is passed.
 */
package com.welmerex.gzsite.Util;

import com.welmerex.gzsite.Application.MyApplication;

/**
 * 读取应用资源
 */
public class ResourceUtil {

    public static String[] getStringArray(int resId) {
        return MyApplication.getInstance().getResources().getStringArray(resId);
    }
}
