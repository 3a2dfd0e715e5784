// Stand-in for AMap location (com.amap.api.location): a location device and cloud service that can't run here.
// There is no location service, so every request is answered on the main thread with an AMapLocation whose
// error code is non-zero: once, or every interval until stopLocation() when the option asks for repeated fixes.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Error code of every answer: no location service on this device. */
    private static final int ERROR_NO_SERVICE = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    private final Runnable mAnswer = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = new AMapLocation("none");
            location.setErrorCode(ERROR_NO_SERVICE);
            location.setErrorInfo("没有可用的定位服务");
            if (!mOption.isOnceLocation()) {
                mHandler.postDelayed(this, mOption.getInterval());
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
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
