// Stand-in for LitePal's application-context holder (org.litepal): not served (LitePal's artifacts are on no
// registry the build can use). Only getContext() is called; the app's MyApplication extends this class, and
// getContext() hands back that application.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
