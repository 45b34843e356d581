/*
 * Reads an asset fully into memory.
 */
package com.velletix.action.util;

import android.content.Context;

import com.velletix.camera.view.utils.XYAWLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 文件读取
 */
public class FileUtils {

    /**
     * 读取assets下的文件，读取失败返回null
     */
    public static byte[] readAssetBytes(Context context, String name) {
        // try-with-resources closes the stream on both the success path and the failure path.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the asset in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // An empty asset gives an empty array, not null. DeviceChecker.isInvalidModel rejects
            // both.
            return out.toByteArray();
        } catch (Exception e) {
            XYAWLogger.e("readAssetBytes " + name + ": " + e);
            // Any failure, including a missing asset, gives null.
            return null;
        }
    }
}
