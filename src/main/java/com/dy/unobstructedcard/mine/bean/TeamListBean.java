package com.dy.unobstructedcard.mine.bean;

import java.util.List;

/**
 * 直推用户 (team/listing): page is the number of pages, list one page of users.
 */
public class TeamListBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One directly referred user. realnameStatus 1 = verified.
     */
    public static class ListBean {
        private String phone;
        private String levelname;
        private String regTime;
        private String sysCode;
        private int realnameStatus;

        public String getPhone() {
            return phone;
        }

        public String getLevelname() {
            return levelname;
        }

        public String getRegTime() {
            return regTime;
        }

        public String getSysCode() {
            return sysCode;
        }

        public int getRealnameStatus() {
            return realnameStatus;
        }
    }
}
