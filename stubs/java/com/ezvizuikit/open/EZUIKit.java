// Stand-in for EZUIKit (com.ezvizuikit.open): the EZVIZ video cloud's player kit (native, not served).
// There is no video cloud to sign in to or play from, so the settings have nothing to act on.
package com.ezvizuikit.open;

import android.app.Application;

public class EZUIKit {
    public static void setDebug(boolean debug) {
    }

    public static void initWithAppKey(Application application, String appKey) {
    }

    public static void setAccessToken(String accessToken) {
    }
}
