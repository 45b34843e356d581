package com.dy.unobstructedcard.mine.bean;

import java.util.List;

/**
 * 收益/余额明细 (team/listing_money): page is the number of pages, list one page of records.
 */
public class BenefitListBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record; its id opens the detail (team/info_money).
     */
    public static class ListBean {
        private int id;
        private String info;
        private String affectMoney;
        private String add_time;

        public int getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getAffectMoney() {
            return affectMoney;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
