/*
 * Stores agreement strings in one private SharedPreferences file.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 协议签署状态的本地存储
 */
public class SPUtils {
    private static final String PREF_NAME = "velletix_agrement";

    public static String getSharedStringData(Context context, String key) {
        // A key that was never written reads as an empty string.
        return prefs(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Using the application context keeps no activity alive.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
