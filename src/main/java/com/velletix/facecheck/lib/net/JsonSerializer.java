/*
 * Turns a string map into JSON object text using a fresh Gson.
 */
package com.velletix.facecheck.lib.net;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 请求参数转json
 */
public class JsonSerializer {

    public static String toJson(Map<String, String> params) {
        return new Gson().toJson(params);
    }
}
