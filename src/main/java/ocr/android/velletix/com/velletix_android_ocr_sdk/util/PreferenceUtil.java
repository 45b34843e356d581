/*
 * Reads and writes strings in one private SharedPreferences file.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的本地存储
 */
public class PreferenceUtil {
    private static final String PREF_NAME = "velletix_ocr_sdk";

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never null.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background; a following getString already sees the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
