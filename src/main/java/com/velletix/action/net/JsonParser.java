package com.velletix.action.net;

import com.google.gson.Gson;
import com.velletix.camera.view.utils.XYAWLogger;

/**
 * json解析
 */
public class JsonParser {

    /**
     * Returns null when the json does not fit the class.
     */
    public static <T> T parse(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (RuntimeException e) {
            XYAWLogger.e("parse: " + e);
            return null;
        }
    }
}
