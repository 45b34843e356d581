/*
 * Static helpers for assets, device identifiers and a random serial. isModelIllegal passes
 * readModelAsset's result to isByteEmpty, so a missing asset, a failed read and a zero-length
 * asset all count as illegal.
 */
package com.velletix.facecheck.lib.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.provider.Settings;

import com.velletix.camera.view.utils.XYAWLogger;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Random;

public class Utils {

    /**
     * @return 确认是否在assets下有改文件
     */
    public static boolean checkfileFromAssets(Context context, String file) {
        AssetManager am = context.getAssets();
        try {
            // Only the top level of assets is listed, so a name inside a subfolder never matches;
            // an IOException falls through to false.
            String[] files = am.list("");
            for (String s : files)
                if (file.equals(s))
                    return true; // found
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPackageName(Context context) {
        // A null context yields an empty string rather than throwing.
        return context != null ? context.getPackageName() : "";
    }

    public static String getSerial() {

        Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        // Six draws of 0 to 9 are appended as text, so leading zeros survive, as in "048213".
        for (int i = 0; i < 6; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    /**
     * 判断数组是否为空
     *
     * @param bytes 输入字节数组
     */
    public static boolean isByteEmpty(byte[] bytes) {
        return ((bytes == null) || (bytes.length == 0));
    }


    /**
     * 判断是否为合法模型文件
     *
     * @param mContext  App上下文
     * @param modelName 模型文件名
     * @return true: 模型非法, 后续进入相关流程
     * false: 合法, 进入正常sdk的相关流程
     */
    public static boolean isModelIllegal(Context mContext, String modelName) {
        return isByteEmpty(readModelAsset(mContext, modelName));
    }

    /**
     * 读取模型文件为字节数组, 若抛出异常则返回null
     */
    public static byte[] readModelAsset(Context mContext, String modelName) {
        byte[] buffer = null;
        try (InputStream stream = mContext.getAssets().open(modelName)) {
            // The buffer is sized by available() and filled by one read; a failed open leaves it
            // null, which isModelIllegal treats as illegal.
            buffer = new byte[stream.available()];
            stream.read(buffer);
        } catch (Exception e) {
            XYAWLogger.e(e.toString());
        }
        return buffer;
    }
}
