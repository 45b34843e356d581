/*
 * Holds three read-only strings for one slide: the image to show, its title and the link target.
 */
package com.dy.unobstructedcard.home.bean;

/**
 * 首页轮播图, url 为空时不可点击
 */
public class BannerListBean {
    private String image;
    private String title;
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
