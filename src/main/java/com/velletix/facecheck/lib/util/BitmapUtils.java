/*
 * Static helpers for Android bitmaps with no shared state. compressBitmap measures a bitmap's JPEG
 * size and, if it is too large, shrinks its dimensions through zoomImage. getImageStr and
 * strToBitmap turn a bitmap into Base64 text and back. saveBitmap writes a bitmap to a file path
 * as JPEG.
 */
package com.velletix.facecheck.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 压缩图片
     * @param imgSrc
     * @param size
     * @return
     */
    public static Bitmap compressBitmap(Bitmap imgSrc, float size) {
        Bitmap bitmap = imgSrc;
        // 压缩图片
        if (size < 10) {
            // 最小10kb
            size = 10;
        }

        // The bitmap is encoded at quality 100 only to measure its size; the bitmap itself is not
        // replaced by the encoded bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] jpegBytes = baos.toByteArray();
        // The size is counted in whole kilobytes, rounded down. Because the target was raised to
        // at least 10 above, the ratio below never divides by zero.
        long number = jpegBytes.length / 1024;
        Loggers.i("FaceCheckResultActivity", "size1= " + number);
        if (number > size) {
            // Scaling each side by 1/sqrt(ratio) divides the pixel count by the ratio. For
            // example, 160 KB against a 40 KB target gives sqrt(4)=2, so an 800×600 bitmap becomes
            // 400×300. The result is not measured again.
            double sqrt = Math.sqrt((double) number / size);
            bitmap = zoomImage(bitmap,
                    bitmap.getWidth() / sqrt, bitmap.getHeight() / sqrt);
        }

        return bitmap;
    }


    /**
     * 图片转换String
     *
     * @param bitmap 图片
     * @return string
     */
    public static String getImageStr(Bitmap bitmap) {
        // A null bitmap gives null instead of an exception.
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream outputStream = null;
        try {
            //将bitmap存放字节数组中
            outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            //将字节数组Base64编码
            byte[] byteArray = outputStream.toByteArray();
            String useString = Base64.encodeToString(byteArray, Base64.DEFAULT);
            // With the DEFAULT flag, Base64 output is broken into lines. The character class
            // removes whitespace and '*', which joins the output into one unbroken string.
            return useString.replaceAll("[\\s*\t\n\r]", "");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * String转换图片
     * @param str 图片String
     * @return bitmap
     */
    public static Bitmap strToBitmap(String str){
        // Any failure, such as null or malformed Base64, returns null. decodeByteArray also
        // returns null when the bytes are not an image.
        try {
            byte[] bytes = Base64.decode(str,Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 保存图片
     *
     * @param mBitmap  图片
     * @param fileName 图片文件地址
     */
    public static boolean saveBitmap(Bitmap mBitmap, String fileName) {

        // A null bitmap or an empty path returns false before any file is touched.
        if (mBitmap == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        File f = new File(fileName);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            // The result is compress's own success flag. An exception falls through to return
            // false at the end.
            return mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } catch (Throwable e) {
            Loggers.e(e.toString());
        } finally {
            // The stream is flushed and closed after the return value has already been computed.
            if (fOut != null) {
                try {
                    fOut.flush();
                    fOut.close();
                } catch (Throwable e) {
                    Loggers.d(e.toString());
                }
            }
        }

        return false;
    }

    /**
     * 放大缩小图片
     *
     * @param bitmap 源图片
     * @param w      目标宽度
     * @param h      目标高度
     */
    public static Bitmap zoomImage(Bitmap bitmap, double w, double h) {
        // The scale factors are target over source size. For example, an 800×600 bitmap with w=400
        // and h=300 uses 0.5 on both axes. The true flag asks for filtered scaling.
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        //create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the Bitmap
        matrix.postScale((float) w / width, (float) h / height);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

}
