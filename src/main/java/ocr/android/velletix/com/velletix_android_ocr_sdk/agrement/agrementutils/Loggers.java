/*
 * Static logging helpers that forward to android.util.Log only when the debug switch is on. The
 * info and debug paths split long messages into 3000-character pieces and prefix each piece with
 * the file, line and method of a stack frame. Several overloads that take a tag ignore it and log
 * under the fixed ocr_sdk tag.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils;

import android.util.Log;

/**
 * 工程描述：日志工具类
 */
public class Loggers {
    private static final String TAG = "ocr_sdk";
    /** log日志最大长度限制 */
    private static final int MAX_LOG_LENGTH = 3000;

    public static  final String TAG_NET = "network";

    /**
     * Being false, this turns every logging and print method here into a no-op; only
     * getMigrationHelper_debug returns a value independent of it.
     */
    private static final boolean isDebug = false;
    private static final boolean migrationHelper_debug = true;

    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * MigrationHelper工具类是否启用调试
     */

    public static boolean getMigrationHelper_debug() {
        return migrationHelper_debug;
    }

    public static void v(String msg) {
        if (isDebug()) printi(msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String msg) {
        if (isDebug()) printi(msg);
    }

    /**
     * The tag argument is unused; the message goes to printi under TAG at info level.
     */
    public static void i(String tag, String msg) {
        if (isDebug()) {
            printi(msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug()) {
            printd(tag, msg);
        }
    }

    public static void w(String msg) {
        if (isDebug()) printi(msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug()) printi(msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug()) printi(msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (isDebug()) Log.w(tag, msg, throwable);
    }

    public static void e(String tag, String msg, Throwable tThrowable) {
        if (isDebug()) Log.e(tag, msg, tThrowable);
    }

    public static void e(String msg, Throwable throwable) {
        if (isDebug()) {
            Log.e(TAG, "msg： " + msg, throwable);
        }
    }

    public static void e(Throwable tThrowable) {
        // Resolves to e(String, Throwable), logging the throwable with a blank message.
        if (isDebug()) Loggers.e(" ", tThrowable);
    }

    public static void e(String msg, Exception exception) {
        if (isDebug()) {
            Log.e(TAG, "msg： " + msg, exception);
        }
    }

    /**
     * Despite the name, this logs at debug level, not error.
     */
    public static void e(String msg) {
        if (isDebug()) {
            Log.d(TAG, "msg： " + msg);
        }
    }

    /**
     * Drops the tag and routes through d(msg), so the text is logged at debug level under TAG.
     */
    public static void e(String tag, String msg) {
        if (isDebug()) {
            d(msg);
        }
    }

    public static void print(Throwable tThrowable) {
        if (isDebug()) {
            tThrowable.printStackTrace();
        }
    }

    private static void printd(String tag, String msg) {
        int strLength = msg.length();
        int start = 0;
        int end = MAX_LOG_LENGTH;
        // Walks the message in MAX_LOG_LENGTH slices: a 7000-char message prints 0–3000,
        // 3000–6000, then 6000–7000 and breaks; exactly 3000 chars print once, and an empty
        // message prints only the prefix.
        for (int i = 0; i <= strLength / MAX_LOG_LENGTH; i++) {
            // 剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.d(tag, getStackTraceMsg() + msg.substring(start, end));
                start = end;
                end = end + MAX_LOG_LENGTH;
            } else {
                Log.d(tag, getStackTraceMsg() + msg.substring(start, strLength));
                break;
            }
        }
    }

    private static String getStackTraceMsg() {
        // Fixed depth into the current stack, so the frame it names depends on how many Loggers
        // methods the call passed through; d(msg) adds one level more than d(tag, msg).
        StackTraceElement st = Thread.currentThread().getStackTrace()[4];
        StringBuilder builder = new StringBuilder();
        builder.append(st.getFileName()).append("(").append(st.getLineNumber())
            .append(") ").append(st.getMethodName()).append(": ");
        return builder.toString();
    }

    /**
     * 过长的日志分段打印
     */
    private static void printi(String msg) {
        // Same slicing as printd, but at info level and always under TAG.
        int strLength = msg.length();
        int start = 0;
        int end = MAX_LOG_LENGTH;
        for (int i = 0; i <= strLength / MAX_LOG_LENGTH; i++) {
            // 剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.i(TAG, getStackTraceMsg() + msg.substring(start, end));
                start = end;
                end = end + MAX_LOG_LENGTH;
            } else {
                Log.i(TAG, getStackTraceMsg() + msg.substring(start, strLength));
                break;
            }
        }
    }
}
