// Stand-in for AMap location (com.amap.api.location): a location device and cloud service that can't run here.
// There is no location cloud: every request is answered on the main thread with the device's own last known fix
// (android.location, GPS else network) and the address the platform Geocoder gives for it, or, with no fix, an
// AMapLocation whose error code is non-zero: once, or every interval until stopLocation() when the option asks
// for repeated fixes.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    /** Error code of an answer without a fix: no location on this device. */
    private static final int ERROR_NO_SERVICE = 1;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    private final Runnable mAnswer = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = deviceFix();
            if (location == null) {
                location = new AMapLocation("none");
                location.setErrorCode(ERROR_NO_SERVICE);
                location.setErrorInfo("没有可用的定位服务");
            }
            if (!mOption.isOnceLocation()) {
                mHandler.postDelayed(this, mOption.getInterval());
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context;
    }

    /** The device's last known fix, GPS else network, with the Geocoder's address where it answers; null without one. */
    private AMapLocation deviceFix() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location last;
        try {
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return null;
        }
        if (last == null) {
            return null;
        }
        AMapLocation location = new AMapLocation(last.getProvider());
        location.set(last);
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(mContext).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    location.setAddress(found.get(0));
                }
            } catch (IOException e) {
                // no address for this fix
            }
        }
        return location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mAnswer);
        mHandler.post(mAnswer);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mAnswer);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }
}
