/*
 * Static logging helpers. The *Third methods write to android.util.Log only while XYFaceCheckSDK's
 * instance reports debug, and they prefix the message with a caller's file, line and method. Debug
 * output is split into pieces of at most 3000 characters. The plain v/d/i/w/e methods have empty
 * bodies and write nothing.
 */
package com.velletix.facecheck.lib.util;

import android.util.Log;

import com.velletix.facecheck.lib.XYFaceCheckSDK;

public class Loggers {
    private static final String TAG = "velletix";
    public static final String TAG_NET = "network";
    private static final boolean IS_DEBUG = false;
    private static final int MAX_LOG_LENGTH = 3000;
    private static final boolean MIGRATION_HELPER_DEBUG = false;

    public Loggers() {
    }

    public static void eThird(String msg) {
        // The debug flag is read on each call, so turning it on or off takes effect at once.
        if (XYFaceCheckSDK.getInstance().isDebug()) {
            Log.e("velletix", msg);
        }

    }

    public static void iThird(String msg) {
        if (XYFaceCheckSDK.getInstance().isDebug()) {
            Log.i("velletix", getStackTraceMsg() + msg);
        }

    }

    public static void eThird(String msg, Throwable tr) {
        if (XYFaceCheckSDK.getInstance().isDebug()) {
            Log.e("velletix", getStackTraceMsg() + msg, tr);
        }

    }

    public static void eThird(Throwable tr) {
        if (XYFaceCheckSDK.getInstance().isDebug()) {
            Log.e("velletix", getStackTraceMsg(), tr);
        }

    }

    public static void dThird(String msg) {
        dThird("velletix", msg);
    }

    public static void dThird(String tag, String msg) {
        // The null check is needed because printd calls msg.length().
        if (XYFaceCheckSDK.getInstance().isDebug() && msg != null) {
            printd(tag, msg);
        }

    }

    /**
     * Always returns false.
     */
    public static boolean getMigrationHelperDebug() {
        return false;
    }

    /**
     * Always returns false. It does not read XYFaceCheckSDK's debug flag.
     */
    public static boolean isDebug() {
        return false;
    }

    public static void v(String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void d(String msg) {
        d("velletix", msg);
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, String msg, Throwable tr) {
    }

    public static void e(Throwable tr) {
    }

    public static void e(String key, Throwable tr) {
    }

    public static void e(String tag, String msg, Throwable tr) {
    }

    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String msg, Exception e) {
    }

    public static void print(Throwable tr) {
    }

    // 按每段3000字符分段输出，避免单条日志过长被截断
    private static void printd(String tag, String msg) {
        // Runs length/3000+1 times. For example, 6500 characters are logged as pieces 0–3000,
        // 3000–6000 and 6000–6500. Each piece gets its own location prefix.
        for(int i = 0; i <= msg.length() / MAX_LOG_LENGTH; ++i) {
            int start = i * MAX_LOG_LENGTH;
            int end = (i + 1) * MAX_LOG_LENGTH;
            end = end > msg.length() ? msg.length() : end;
            Log.d(tag, getStackTraceMsg() + msg.substring(start, end));
        }

    }

    /**
     * Splits the message into the same 3000-character pieces as printd, but logs at info level
     * under the fixed "velletix" tag.
     */
    private static void printi(String msg) {
        for(int i = 0; i <= msg.length() / MAX_LOG_LENGTH; ++i) {
            int start = i * MAX_LOG_LENGTH;
            int end = (i + 1) * MAX_LOG_LENGTH;
            end = end > msg.length() ? msg.length() : end;
            Log.i("velletix", getStackTraceMsg() + msg.substring(start, end));
        }

    }

    private static String getStackTraceMsg() {
        // Takes the frame at a fixed depth of 4. The location reported therefore depends on how
        // many helper calls sit between this method and the code that logged.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];
        return ste.getFileName() + "(" + ste.getLineNumber() + ") " + ste.getMethodName() + ": ";
    }
}
