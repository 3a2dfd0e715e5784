// Stand-in for the Baidu location SDK's listener (a location device and cloud service; not served by any registry).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
