// Stand-in for the SharedPreferences helper of the Velletix device-fingerprint SDK (not served
// by any registry).
package com.velletix.android.device.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String NAME = "velletix_device_sdk";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key was never set.
     */
    public static String getSharedStringData(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
