/*
 * Chooses the app's cache root and returns a named subfolder under it, creating it if needed.
 */
package com.welmerex.gzsite.Util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存目录
 */
public class DirUtils {

    /**
     * 应用缓存目录下的子目录 uniqueName（有外部存储时用外部缓存目录），不存在则创建
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        // The external cache is used only when storage is mounted and the call returns a folder;
        // otherwise the internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, uniqueName);
        // mkdirs also creates missing parent folders.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
