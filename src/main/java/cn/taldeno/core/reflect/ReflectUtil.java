package cn.taldeno.core.reflect;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Rebuilds objects from their stored JSON.
 */
public class ReflectUtil {

    /**
     * Makes a new instance of clazz with the fields named in the JSON object.
     */
    public static Object copy(Class<?> clazz, JsonElement json) {
        return new Gson().fromJson(json, clazz);
    }
}
