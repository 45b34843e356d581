package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils;

import android.content.Context;

/**
 * 协议保存
 */

public class SharedPreUtils {

    /**
     * The argument named json is the key that is read.
     */
    public static String getAgrement(Context context, String json){
        return SPUtils.getSharedStringData(context, json);
    }

    /**
     * Stores json under key.
     */
    public static void setAgrement(Context context, String key, String json){
        SPUtils.setSharedStringData(context, key, json);
    }
}
