// Stand-in for ResUtils of the XUtil utility library (com.xuexiang.xutil), which no registry serves (JitPack
// only): reads the app's resources through the context given to XUtil.init.
package com.xuexiang.xutil.resource;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.xuexiang.xutil.XUtil;

public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(int resId) {
        return XUtil.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(XUtil.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(XUtil.getContext(), resId);
    }
}
