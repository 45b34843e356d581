/*
 * Writes a byte array to a named file, creating the folder when needed, and returns the file's
 * absolute path. With no folder given it uses the application's cache directory, reached through
 * the utilcode Utils app.
 */
package com.dy.mylibrary.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * description: 文件保存
 */
public class FileUtil {

    /**
     * @param dir      保存目录, 为空时存入应用缓存目录
     * @param fileName 文件名
     * @param data     文件内容
     * @return 文件路径
     */
    public static String saveFile(String dir, String fileName, byte[] data) {
        File folder = dir == null || dir.isEmpty() ? Utils.getApp().getCacheDir() : new File(dir);
        // mkdirs's result is not checked. When the folder cannot be created, the write below fails
        // and is only logged.
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            LogUtil.e("FileUtil保存失败:", e.getMessage());
        }
        // The path is returned even when the write failed, so callers cannot tell success from the
        // return value.
        return file.getAbsolutePath();
    }
}
