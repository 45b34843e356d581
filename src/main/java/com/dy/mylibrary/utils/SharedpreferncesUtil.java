/*
 * Saves and reads simple values in a private preferences file named by NAME, choosing the typed
 * SharedPreferences call from the runtime type of the value. saveData and getData mirror each
 * other: Boolean, Integer, Long and Float use their typed calls, and any other value is stored as
 * its toString text. A value must be read back with a default of the same type it was saved with,
 * or the typed getter throws ClassCastException.
 */
package com.dy.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description: 通用本地存储 (与用户信息分开保存, 退出登录不清除)
 */
public class SharedpreferncesUtil {
    private static final String NAME = "config";

    public static void saveData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as Double or a custom object, are kept as text, so reading them
            // back needs a String default and returns a String.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // an immediate getData already sees the value.
        editor.apply();
    }

    /**
     * The type of defValue chooses how the value is read.
     */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A null default also ends here, so the result is a String or null.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
