/*
 * Reads and writes agreement JSON strings by key, passing the caller's context and key through to
 * SPUtils in both directions without changing them.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils;

import android.content.Context;

/**
 * 协议保存
 */

public class SharedPreUtils {

    /**
     * Reads the value stored under key.
     */
    public static String getAgrement(Context context, String key){
        return SPUtils.getSharedStringData(context, key);
    }

    public static void setAgrement(Context context, String key, String json){
        SPUtils.setSharedStringData(context, key, json);
    }
}
