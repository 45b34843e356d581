/*
 * Holds the page count and one page of gold records parsed from point/listing, as plain data with
 * no logic.
 */
package com.dy.unobstructedcard.mine.bean;

import java.util.List;

/**
 * 金币明细 (point/listing): page is the number of pages, list one page of records.
 */
public class GoldListBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record. pointsType "1" = gained, "2" = spent.
     */
    public static class ListBean {
        /**
         * Kept as a String, so it has to be compared with "1" and "2" using equals, not as a
         * number.
         */
        private String pointsType;
        private String affectPoints;
        private String end_time;
        /**
         * Free text describing the record, shown as the server sends it.
         */
        private String info;
        private String add_time;

        public String getPointsType() {
            return pointsType;
        }

        public String getAffectPoints() {
            return affectPoints;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getInfo() {
            return info;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
