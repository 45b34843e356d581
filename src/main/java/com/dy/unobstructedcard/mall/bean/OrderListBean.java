package com.dy.unobstructedcard.mall.bean;

import java.util.List;

/**
 * 我的订单 (orders/listing): the number of pages and one page of orders.
 */
public class OrderListBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        /**
         * 0 待付款, 1 待发货, 3 待收货, 4 已取消, 5 已完成.
         */
        private int status;
        private String orderNo;
        private String goodsName;
        private String goodsImage;
        private String goodsPrice;
        private String marketPrice;
        private String goodsNum;
        /**
         * Gold paid for the whole order, "0" when bought at the market price.
         */
        private String totalPoints;
        private String real_money;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getTotalPoints() {
            return totalPoints;
        }

        public String getReal_money() {
            return real_money;
        }
    }
}
