// Stand-in for XUtil of the XUtil utility library (com.xuexiang.xutil), which no registry serves (JitPack only):
// holds the application context that ResUtils reads the app's resources from.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class XUtil {
    private static Context context;

    private XUtil() {
    }

    /** Called once from the Application's onCreate. */
    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
