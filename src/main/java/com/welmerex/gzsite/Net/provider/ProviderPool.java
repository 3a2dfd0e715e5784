package com.welmerex.gzsite.Net.provider;

import com.welmerex.gzsite.Application.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The common request parameters, taken from the signed-in user: "userId".
 */
public class ProviderPool {

    public static Map<String, Object> getParamMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().userProfile.getUserId());
        return params;
    }
}
