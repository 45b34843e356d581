package com.dy.unobstructedcard.mall.bean;

/**
 * 商品详情 (goods/info): the list fields and the description.
 */
public class GoodsInfoBean extends GoodsListBean.ListBean {

    private String content;

    public String getContent() {
        return content;
    }
}
