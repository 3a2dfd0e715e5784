package cn.taldeno.core.application;

import cn.taldeno.core.util.lbs.OnLocationChangeListener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * A BaseApplication whose location service's client reports each fix to one listener (MyLocation sets it
 * before each request) and keeps it as the application's location. A report without a fix is dropped.
 */
public abstract class BaseApplicationWithMapService extends BaseApplication {

    private OnLocationChangeListener locationChangeListener;

    @Override
    public void onCreate() {
        super.onCreate();
        getbLocationClient().registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation l) {
                if (l.getLocType() != BDLocation.TypeGpsLocation && l.getLocType() != BDLocation.TypeNetWorkLocation) {
                    return;
                }
                setLocation(l);
                if (locationChangeListener != null) {
                    locationChangeListener.onGetLocation(l);
                }
            }
        });
    }

    public LocationClient getbLocationClient() {
        return locationService.getLocationClient();
    }

    public void setLocationChangerListener(OnLocationChangeListener listener) {
        this.locationChangeListener = listener;
    }
}
