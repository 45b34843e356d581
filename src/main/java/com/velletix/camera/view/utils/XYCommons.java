package com.velletix.camera.view.utils;

import java.util.Map;

/**
 * 参数读取
 */
public class XYCommons {

    /**
     * A Boolean value is returned as it is, a String is parsed ("true" in any case); anything
     * else, a missing key included, gives def.
     */
    public static boolean getBoolean(Map<String, Object> params, String key, boolean def) {
        Object value = params == null ? null : params.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return def;
    }
}
