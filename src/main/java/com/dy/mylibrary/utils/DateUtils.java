package com.dy.mylibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description: 时间戳转时间
 */
public class DateUtils {

    /**
     * @param seconds 秒级时间戳
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
