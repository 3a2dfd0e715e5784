/*
 * Gives a bitmap's pixel memory in bytes, e.g. 100x100 ARGB_8888 is 40000.
 */
package com.welmerex.gzsite.Util;

import android.graphics.Bitmap;

/**
 * Bitmap 占用内存
 */
public class CompatUtils {

    public static long getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
