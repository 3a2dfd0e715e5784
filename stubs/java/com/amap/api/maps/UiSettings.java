// Stand-in for the AMap 3D map (com.amap.api.maps): a map renderer (native) that can't run here.
package com.amap.api.maps;

public class UiSettings {
    /** Whether the map shows its my-location button; this stand-in draws no map and no controls. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
