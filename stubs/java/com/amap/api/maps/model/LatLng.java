// Stand-in for the AMap 3D map (com.amap.api.maps): a map renderer (native) that can't run here.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
