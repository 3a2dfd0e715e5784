// Stand-in for the Baidu map SDK's initializer (a map renderer and cloud service; not served by any registry).
// There is no map engine or key check to set up here, so initializing does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
