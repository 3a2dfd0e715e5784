// Stand-in for the AMap 3D map (com.amap.api.maps): a map renderer (native) that can't run here.
package com.amap.api.maps;

import android.location.Location;

/** Feeds the map's my-location layer: the map activates it with a listener and deactivates it again. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
