/*
 * Creates one LocationClient from the given context when constructed and returns that same
 * instance on every call.
 */
package cn.taldeno.core.baidu;

import android.content.Context;

import com.baidu.location.LocationClient;

/**
 * Holds the application's one Baidu location client.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public LocationClient getLocationClient() {
        return client;
    }
}
