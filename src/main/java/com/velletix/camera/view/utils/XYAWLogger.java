/*
 * Static debug and error logger under one tag that drops every message unless the shared isDebug
 * flag is true.
 */
package com.velletix.camera.view.utils;

import android.util.Log;

/**
 * 活体识别日志，只在 isDebug 为 true 时输出（XYActionChecker.isDebug 设置）
 */
public class XYAWLogger {
    private static final String TAG = "XYAction";
    /**
     * One process-wide switch, off by default.
     */
    public static boolean isDebug = false;

    public static void d(String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
