/*
 * Formats the current time with a pattern the caller gives. The default pattern produces a
 * 14-digit timestamp such as year, month, day, hour, minute and second packed together.
 */
package com.velletix.facecheck.lib.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static String PATTERN_YYYYMMddHHMMSS = "yyyyMMddHHmmss";

    /**
     * 获取当前时间字符串
     * @param pattern
     * @return
     */
    public static String getCurrentDateString(String pattern) {
        // An invalid or null pattern makes the constructor throw; the exception is caught, and an
        // empty string is returned.
        String dateString = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = new Date();
            dateString = sdf.format(date);
        } catch (Exception e) {

        }
        return dateString;
    }

}
