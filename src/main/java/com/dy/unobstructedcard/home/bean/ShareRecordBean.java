/*
 * Models one page of share records, each row holding a phone number and a registration time as
 * strings, with getters and setters throughout.
 */
package com.dy.unobstructedcard.home.bean;

import java.util.List;

/**
 * 分享记录 (经分享注册的用户) 的一页: page 为总页数
 */
public class ShareRecordBean {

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
         * Phone text exactly as the server returns it; no masking is applied here.
         */
        private String phone;
        /**
         * Registration time as a raw string, shown without parsing.
         */
        private String regTime;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }
    }
}
