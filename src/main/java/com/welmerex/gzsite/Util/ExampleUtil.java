/*
 * Reads the installed app's version name from the package manager.
 */
package com.welmerex.gzsite.Util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class ExampleUtil {

    /**
     * 当前应用的版本名，读不到时返回空串
     */
    public static String GetVersion(Context context) {
        try {
            // Flag 0 asks for basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
