package com.dy.unobstructedcard.mine.bean;

import java.util.List;

/**
 * 使用教程 (tech/listing): page is the number of pages, list one page of tutorials.
 */
public class TechListBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One tutorial: its title and the image that holds it.
     */
    public static class ListBean {
        private String title;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
