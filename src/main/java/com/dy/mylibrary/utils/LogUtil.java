/*
 * Thin wrappers over android.util.Log that accept a null message.
 */
package com.dy.mylibrary.utils;

import android.util.Log;

/**
 * description: 日志工具
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
