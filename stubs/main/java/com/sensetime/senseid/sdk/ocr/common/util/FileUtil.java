package com.sensetime.senseid.sdk.ocr.common.util;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the SenseTime OCR engine's file helper: copies a bundled asset (licence, model) to
 * a file. A missing asset copies nothing.
 */
public class FileUtil {

    public static void copyAssetsToFile(Context context, String assetName, String destPath) {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Log.w("FileUtil", "copyAssetsToFile: " + assetName + ": " + e.getMessage());
        }
    }
}
