package com.dy.unobstructedcard.mall.bean;

import java.util.List;

/**
 * 商品列表 (goods/listing): the number of pages and one page of goods.
 */
public class GoodsListBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Prices are strings as the server sends them: goodsPrice is paid together with pointsPrice
     * gold, marketPrice alone.
     */
    public static class ListBean {
        private int id;
        private String goodsName;
        private String goodsImage;
        private String goodsPrice;
        private String marketPrice;
        private String pointsPrice;
        private String saleNum;

        public int getId() {
            return id;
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

        public String getPointsPrice() {
            return pointsPrice;
        }

        public String getSaleNum() {
            return saleNum;
        }
    }
}
