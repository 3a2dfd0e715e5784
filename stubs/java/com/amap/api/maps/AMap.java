// Stand-in for the AMap 3D map (com.amap.api.maps): a map renderer (native) that can't run here.
// Draws nothing; it only activates and deactivates the location source as the my-location layer would.
package com.amap.api.maps;

public class AMap {
    private final UiSettings mUiSettings = new UiSettings();
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (mLocationSource != null && mMyLocationEnabled) {
            mLocationSource.deactivate();
        }
        mLocationSource = source;
        if (mLocationSource != null && mMyLocationEnabled) {
            activate();
        }
    }

    /** true shows the my-location layer, which activates the location source; false deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled) {
            return;
        }
        mMyLocationEnabled = enabled;
        if (mLocationSource != null) {
            if (enabled) {
                activate();
            } else {
                mLocationSource.deactivate();
            }
        }
    }

    private void activate() {
        // The layer would draw each fix handed to it; there is no renderer to draw it.
        mLocationSource.activate(location -> { });
    }

    /** There is no renderer whose view could move. */
    public void moveCamera(CameraUpdate update) {
    }

    void destroy() {
        if (mLocationSource != null && mMyLocationEnabled) {
            mLocationSource.deactivate();
        }
    }
}
