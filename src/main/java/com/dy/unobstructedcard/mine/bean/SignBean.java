package com.dy.unobstructedcard.mine.bean;

/**
 * 签到结果 (sign/add): the gold gained and the days signed in a row.
 */
public class SignBean {

    private String num;
    private int count;

    public String getNum() {
        return num;
    }

    public int getCount() {
        return count;
    }
}
