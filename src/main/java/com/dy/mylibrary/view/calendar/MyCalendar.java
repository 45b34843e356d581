/*
 * Builds the cell list for one month of a calendar grid: blank DateBean cells for the weekdays
 * before the 1st, then one visible DateBean per day holding its yyyy-MM-dd text and midnight
 * milliseconds.
 */
package com.dy.mylibrary.view.calendar;

import com.dy.mylibrary.utils.date.DateFormatUtil;
import com.dy.mylibrary.view.calendar.repaymentDate.DateBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyCalendar {

    /**
     * 一个月的日历格子, 每行七天从周日开始; 1号之前补不显示的空格
     *
     * @param month 月份 0-11 (Calendar.MONTH)
     */
    public static List<DateBean> getCalendarList(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // DAY_OF_WEEK counts Sunday as 1, so this is the number of leading blanks: a month that
        // starts on Wednesday (4) gets 3.
        int blank = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        List<DateBean> list = new ArrayList<>();
        for (int i = 0; i < blank; i++) {
            list.add(new DateBean());
        }
        int days = DateUtil.getMonthDays(year, month);
        for (int day = 1; day <= days; day++) {
            // month is 0-based here, so it is shifted by one for the text and for DateFormatUtil,
            // which expects 1-12.
            String date = String.format("%d-%02d-%02d", year, month + 1, day);
            list.add(new DateBean(day, date, DateFormatUtil.getDateTime(year, month + 1, day)));
        }
        return list;
    }
}
