/*
 * Builds dates in the device's default time zone: the epoch milliseconds of midnight on a given
 * day, and the current time as text.
 */
package com.dy.mylibrary.utils.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * description: 日期转换
 */
public class DateFormatUtil {

    /**
     * @param month 月份 1-12
     * @return 当天0点的毫秒时间
     */
    public static long getDateTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear resets the hour, minute, second and millisecond fields, so the result is exactly
        // midnight; month is shifted because Calendar counts months from 0.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /**
     * @return 当前时间 yyyy-MM-dd HH:mm
     */
    public static String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
