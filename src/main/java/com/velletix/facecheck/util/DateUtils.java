/*
 * Formats the current time with a SimpleDateFormat pattern the caller gives.
 */
package com.velletix.facecheck.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 *
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
    public static String PATTERN_YYYYMMddHHMMSS = "yyyyMMddHHmmss";

    public static String getCurrentDateString(String pattern) {
        String curDateStr = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date curDate = new Date();
            curDateStr = format.format(curDate);
        } catch (Exception ex) {

        }
        return curDateStr;
    }


}
