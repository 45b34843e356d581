package com.sensetime.senseid.sdk.ocr.common.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the SenseTime OCR engine's image helper: writes a bitmap to a JPEG file, making
 * its folder first.
 */
public class ImageUtil {

    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.w("ImageUtil", "saveBitmapToFile: " + path + ": " + e.getMessage());
        }
    }
}
