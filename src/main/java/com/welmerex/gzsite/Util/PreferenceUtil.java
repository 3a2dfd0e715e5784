/*
 * Reads and writes one private SharedPreferences file. A new wrapper per call still reaches the
 * same data, because Context.getSharedPreferences returns one object per file name.
 */
package com.welmerex.gzsite.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences 读写。PrefUtils 与 SharePreferenceUtil 也经由这里读写同一个文件
 */
public class PreferenceUtil {

    private static final String PREFS_NAME = "gzsite_prefs";

    private final SharedPreferences mPrefs;

    private PreferenceUtil(Context context) {
        // The application context is used, so the wrapper holds no activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstanse(Context context) {
        return new PreferenceUtil(context);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        mPrefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }
}
