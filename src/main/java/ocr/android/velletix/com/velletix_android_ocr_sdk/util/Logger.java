/*
 * Wraps android.util.Log so that every method writes only while OcrUtils.isDebugMode() returns
 * true, under the ocr_sdk tag unless a tag is given. The log, logError, logException and
 * printException methods only forward to debug or error.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.util;

import android.util.Log;

/**
 * SDK日志，只在VelletixOCRSDK.setDebug(true)时输出
 */
public class Logger {
    private static final String TAG = "ocr_sdk";

    public static void debug(String msg) {
        if (OcrUtils.isDebugMode()) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (OcrUtils.isDebugMode()) {
            Log.d(tag, msg);
        }
    }

    public static void debug(Throwable e) {
        if (OcrUtils.isDebugMode()) {
            // The message is empty because the throwable's stack trace, which Log prints, carries
            // the detail.
            Log.d(TAG, "", e);
        }
    }

    public static void info(String msg) {
        if (OcrUtils.isDebugMode()) {
            Log.i(TAG, msg);
        }
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(Throwable e) {
        debug(e);
    }

    public static void error(String msg) {
        if (OcrUtils.isDebugMode()) {
            Log.e(TAG, msg);
        }
    }

    public static void error(Throwable e) {
        if (OcrUtils.isDebugMode()) {
            Log.e(TAG, "", e);
        }
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void logError(Throwable e) {
        error(e);
    }

    /**
     * Logs at error level, the same as error(Throwable).
     */
    public static void logException(Throwable e) {
        error(e);
    }

    public static void printException(Throwable e) {
        error(e);
    }
}
