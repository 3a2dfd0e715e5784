// Stand-in for AMap location (com.amap.api.location): a location device and cloud service that can't run here.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
