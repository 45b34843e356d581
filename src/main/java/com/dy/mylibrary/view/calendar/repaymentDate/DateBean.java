/*
 * Holds one calendar cell: its day number, text date and midnight milliseconds, plus the show,
 * enable and select flags the adapter reads.
 */
package com.dy.mylibrary.view.calendar.repaymentDate;

/**
 * description: 日历中的一天
 */
public class DateBean {
    /**
     * 几号, 空格为0
     */
    private int day;
    /**
     * yyyy-MM-dd
     */
    private String date;
    /**
     * 当天0点的毫秒时间
     */
    private long dateTime;
    /**
     * 是否显示 (月初前的空格不显示)
     */
    private boolean show;
    /**
     * false until setEnable; the adapter draws cells that are not enabled in the disabled color.
     */
    private boolean enable;
    /**
     * false until setSelect; the adapter gives selected cells the highlight background.
     */
    private boolean select;

    /**
     * 空格
     */
    public DateBean() {
    }

    /**
     * Real days are always shown; only the no-argument constructor leaves show false.
     */
    public DateBean(int day, String date, long dateTime) {
        this.day = day;
        this.date = date;
        this.dateTime = dateTime;
        this.show = true;
    }

    public int getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public long getDateTime() {
        return dateTime;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
