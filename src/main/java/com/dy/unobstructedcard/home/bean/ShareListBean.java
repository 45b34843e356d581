/*
 * Models one page of share posters: a page count and a list of rows whose only field is the image
 * address, with getters and setters for both.
 */
package com.dy.unobstructedcard.home.bean;

import java.util.List;

/**
 * 分享图片列表的一页: page 为总页数
 */
public class ShareListBean {

    /**
     * Total number of pages, not the index of this page.
     */
    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * 分享海报地址
         */
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
