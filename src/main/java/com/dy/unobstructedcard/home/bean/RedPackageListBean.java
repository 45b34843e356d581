package com.dy.unobstructedcard.home.bean;

import java.util.List;

/**
 * 红包列表 (cash/coupon): page is the number of pages, list one page of packets.
 */
public class RedPackageListBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One packet. is_use 1 = used; is_time 1 = expired; type 1 = mall (满condition_num减num元),
     * 2 = repayment (num per ten thousand off the fee). An end containing "0000" never expires.
     */
    public static class ListBean {
        private int is_use;
        private int is_time;
        private int type;
        private String condition_num;
        private String num;
        private String start;
        private String end;

        public int getIs_use() {
            return is_use;
        }

        public int getIs_time() {
            return is_time;
        }

        public int getType() {
            return type;
        }

        public String getCondition_num() {
            return condition_num;
        }

        public String getNum() {
            return num;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
