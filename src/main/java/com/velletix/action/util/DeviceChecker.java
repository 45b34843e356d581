/*
 * Checks whether the liveness model files are present as assets, and whether a model read into
 * memory is usable.
 */
package com.velletix.action.util;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

/**
 * 检查活体模型文件
 */
public class DeviceChecker {

    public static boolean hasBlinkModel(Context context) {
        return hasAsset(context, "ncnn_blink_model.bin");
    }

    public static boolean hasHavEveModel(Context context) {
        return hasAsset(context, "ncnn_havEve_model.bin");
    }

    public static boolean hasTrackingModel(Context context) {
        return hasAsset(context, "ncnn_tracking_weights.bin");
    }

    /**
     * 模型读取失败或为空即为不合法
     */
    public static boolean isInvalidModel(byte[] model) {
        // A model that could not be read (null) and an empty one are both invalid.
        return model == null || model.length == 0;
    }

    private static boolean hasAsset(Context context, String name) {
        try {
            // list("") returns only the top level of the assets, so a model inside a subfolder is
            // not found.
            String[] files = context.getAssets().list("");
            return files != null && Arrays.asList(files).contains(name);
        } catch (IOException e) {
            // An unreadable asset list is treated as a missing model.
            return false;
        }
    }
}
