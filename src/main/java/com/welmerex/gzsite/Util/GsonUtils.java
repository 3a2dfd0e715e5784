/*
 * Turns JSON arrays into typed Java lists with Gson.
 */
package com.welmerex.gzsite.Util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 解析
 */
public class GsonUtils {

    /**
     * JSON 数组转为 clazz 元素的列表
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        // The List<clazz> type is built at runtime, so Gson creates clazz objects instead of
        // generic maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
