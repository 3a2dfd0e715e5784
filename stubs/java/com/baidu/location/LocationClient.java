// Stand-in for the Baidu location SDK's client (a location device and cloud service; not served by any registry).
// There is no location service here: each start reports one BDLocation with no position and an error type to the
// registered listeners, as the client does when it cannot get a fix. It never makes up a position.
package com.baidu.location;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option;
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        BDLocation noFix = new BDLocation();
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(noFix);
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
