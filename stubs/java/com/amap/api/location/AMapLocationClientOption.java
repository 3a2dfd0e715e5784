// Stand-in for AMap location (com.amap.api.location): a location device and cloud service that can't run here.
package com.amap.api.location;

/**
 * How the client asks for fixes. With no location service only once-only and the interval change what the
 * stand-in client does; mode, address, Wi-Fi scan and mock settings have nothing to act on here.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean onceLocation;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setWifiActiveScan(boolean wifiActiveScan) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    long getInterval() {
        return interval;
    }
}
