package com.dy.unobstructedcard.mall.bean;

import java.util.List;

/**
 * 确认订单 (orders/confirm): the goods, the user's gold balance and the mall red packets usable now.
 */
public class ConfirmBean {

    private GoodsListBean.ListBean goods;
    /**
     * Gold balance, a number as a string.
     */
    private String points;
    private List<CouponBean> coupon;

    public GoodsListBean.ListBean getGoods() {
        return goods;
    }

    public String getPoints() {
        return points;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    /**
     * 满 condition_num 减 num.
     */
    public static class CouponBean {
        private int id;
        private int num;
        private int condition_num;

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public int getCondition_num() {
            return condition_num;
        }
    }
}
