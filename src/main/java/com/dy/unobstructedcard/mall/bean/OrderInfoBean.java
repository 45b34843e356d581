package com.dy.unobstructedcard.mall.bean;

/**
 * 订单详情 (orders/info): the list fields, the address, the amounts and the times of each step.
 */
public class OrderInfoBean extends OrderListBean.ListBean {

    private String pointsPrice;
    private String realname;
    private String phone;
    private String address;
    private String all_money;
    /**
     * The red packet taken off, as shown (e.g. "满100减10").
     */
    private String coupon;
    private String add_time;
    /**
     * When the order was placed, in epoch seconds: the 15 minutes to pay count from it.
     */
    private String time;
    private String pay_time;
    private String send_time;
    private String finsh_time;
    private String expressName;
    private String expressNo;

    public String getPointsPrice() {
        return pointsPrice;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAll_money() {
        return all_money;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getTime() {
        return time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getFinsh_time() {
        return finsh_time;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }
}
