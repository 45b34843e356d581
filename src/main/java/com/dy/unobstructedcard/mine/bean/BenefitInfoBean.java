/*
 * Holds the detail of one money record as parsed from the server: classify is an int code, while
 * the amount, time, order number and text stay Strings.
 */
package com.dy.unobstructedcard.mine.bean;

/**
 * 明细详情 (team/info_money). classify 1 = 还款分润, 2 = 升级佣金, others shown as 其他.
 */
public class BenefitInfoBean {

    private String order_no;
    private int classify;
    private String affectMoney;
    private String add_time;
    private String info;

    public String getOrder_no() {
        return order_no;
    }

    public int getClassify() {
        return classify;
    }

    public String getAffectMoney() {
        return affectMoney;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getInfo() {
        return info;
    }
}
