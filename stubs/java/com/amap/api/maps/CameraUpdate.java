// Stand-in for the AMap 3D map (com.amap.api.maps): a map renderer (native) that can't run here.
package com.amap.api.maps;

/** A change of the map's view (zoom or centre); with no renderer there is nothing to move. */
public class CameraUpdate {
    CameraUpdate() {
    }
}
