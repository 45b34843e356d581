/*
 * Models one page of article rows from the listing endpoints. ClassListFragment and FindFragment
 * parse responses into this class, append getList() to their adapter's list, and pass getPage() on
 * as the total page count.
 */
package com.dy.unobstructedcard.home.bean;

import java.util.List;

/**
 * 课堂、商学院文章、新闻列表的一页: page 为总页数
 */
public class InformationListBean {

    /**
     * Total page count, compared with the requested page number to decide whether more can be
     * loaded.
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

    /**
     * One list row: it has no content field, so the article body lives only in the detail bean.
     */
    public static class ListBean {

        /**
         * id is a string; the list screens pass it unchanged as the "id" extra of the detail
         * screen.
         */
        private String id;
        private String title;
        private String typename;
        /**
         * 封面图地址
         */
        private String image;
        /**
         * Raw time string, shown as sent.
         */
        private String add_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
