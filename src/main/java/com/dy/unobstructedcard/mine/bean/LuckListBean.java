/*
 * Holds the wheel state parsed from the draw info: the ticket count, today's draws, the daily
 * limit and the prizes. daynumber is a String while number is an int, so comparing the two needs a
 * parse first.
 */
package com.dy.unobstructedcard.mine.bean;

import java.util.List;

/**
 * 抽奖转盘: user 抽奖券数, number 今日已抽次数, daynumber 每日次数上限, list 六个奖品
 */
public class LuckListBean {
    private int user;
    private int number;
    /**
     * A String, unlike the int counts beside it.
     */
    private String daynumber;
    private List<ListBean> list;

    public int getUser() {
        return user;
    }

    public int getNumber() {
        return number;
    }

    public String getDaynumber() {
        return daynumber;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One prize slot on the wheel, with its image and its weight.
     */
    public static class ListBean {
        private int id;
        private String goodsName;
        private String goodsImage;
        /**
         * 中奖权重
         */
        private int rate;
        /**
         * 0 未中奖, 2 虚拟奖品, 其他为实物奖品(需收货地址)
         */
        private int classify;

        public int getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        /**
         * A weight, not a percentage: with weights 1 and 3 the total is 4, so the second prize is
         * three times as likely as the first.
         */
        public int getRate() {
            return rate;
        }

        public int getClassify() {
            return classify;
        }
    }
}
