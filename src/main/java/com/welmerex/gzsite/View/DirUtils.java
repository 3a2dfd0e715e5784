/*
 * Passes cache-folder requests to Util.DirUtils, so both classes return the same folder.
 */
package com.welmerex.gzsite.View;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录，交给 Util.DirUtils
 */
public class DirUtils {

    public static File getDiskCacheDir(Context context, String uniqueName) {
        return com.welmerex.gzsite.Util.DirUtils.getDiskCacheDir(context, uniqueName);
    }
}
