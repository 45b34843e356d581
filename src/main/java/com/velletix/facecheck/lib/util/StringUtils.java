/*
 * A null-to-empty helper and MD5 request signing over parameters sorted by key.
 */
package com.velletix.facecheck.lib.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 字符串与签名工具
 */
public class StringUtils {

    /**
     * null 转为空字符串
     */
    public static String getNullString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 生成签名：参数按键名升序拼成 key=value&key=value（跳过空值和sign本身），再取MD5大写十六进制。
     * Example: {b:"2", a:"1", c:""} signs "a=1&b=2".
     */
    public static String getSignParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts keys in String order without changing the caller's map, and
        // TextUtils.isEmpty also skips null values.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each of the 16 digest bytes becomes two uppercase hex digits, negative bytes
                // included (-1 gives "FF"), so the result is 32 characters long.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Loggers.eThird("getSignParams: " + e);
            // Callers get an empty signature instead of an exception when hashing fails.
            return "";
        }
    }
}
