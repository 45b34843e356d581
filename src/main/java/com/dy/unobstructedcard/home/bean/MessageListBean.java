/*
 * One page of notices or messages for NoticeListActivity, which appends getList() and passes
 * getPage() on as the total. The same ListBean also parses the single message returned after it is
 * marked as read.
 */
package com.dy.unobstructedcard.home.bean;

import java.util.List;

/**
 * 公告/消息列表, page 为总页数
 */
public class MessageListBean {
    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Used as the id parameter of message/info and in the notice detail URL.
         */
        private int id;
        private String title;
        private String content;
        private String add_time;
        /**
         * "0" 未读, "1" 已读 (公告没有)
         */
        private String isRead;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
