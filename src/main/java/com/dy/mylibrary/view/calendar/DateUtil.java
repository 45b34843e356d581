/*
 * Returns the number of days in a month, counting months from 0 as Calendar does.
 */
package com.dy.mylibrary.view.calendar;

import java.util.Calendar;

public class DateUtil {

    /**
     * @param month 月份 0-11 (Calendar.MONTH)
     * @return 该月天数
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 keeps the date inside the asked-for month; in a leap year month 1 gives 29.
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
