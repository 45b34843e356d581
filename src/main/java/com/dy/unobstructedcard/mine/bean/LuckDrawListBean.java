/*
 * Carries lucky-draw prize records; only the nested ListBean has fields, one instance per won
 * prize.
 */
package com.dy.unobstructedcard.mine.bean;

/**
 * 中奖记录
 */
public class LuckDrawListBean {

    /**
     * One won prize: its name, order number, time and delivery status.
     */
    public static class ListBean {
        private String goodsName;
        private String orderNo;
        private String add_time;
        /**
         * 0 处理中, 1 已发货, 4 已完成
         */
        private int status;

        public String getGoodsName() {
            return goodsName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getAdd_time() {
            return add_time;
        }

        /**
         * Values other than 0, 1 and 4 have no meaning given here.
         */
        public int getStatus() {
            return status;
        }
    }
}
