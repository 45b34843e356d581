package com.dy.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** The body of an answer. An endpoint returns one when its answer is not a plain success with data. */
public class Reply {

    public static final String SUCCESS = "9999";

    public final String body;
    public final String contentType;

    public Reply(String body, String contentType) {
        this.body = body;
        this.contentType = contentType;
    }

    /** Success with data: {"status":"9999","message":"成功","data":data}. */
    public static Reply ok(Object data) {
        return json(SUCCESS, "成功", "data", data);
    }

    /** Success without data, for the callers that read only status and message. */
    public static Reply done(String message) {
        return json(SUCCESS, message, null, null);
    }

    /** Any status with a message. */
    public static Reply status(String status, String message) {
        return json(status, message, null, null);
    }

    /** A status with a message and one more member, e.g. ("8888", "下单成功", "info", info) for asObject callers. */
    public static Reply json(String status, String message, String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        if (key != null && value != null) {
            map.put(key, value);
        }
        return new Reply(Backend.GSON.toJson(map), "application/json; charset=utf-8");
    }

    /** A plain text or HTML body, for asString callers. */
    public static Reply text(String text) {
        return new Reply(text, "text/html; charset=utf-8");
    }
}
