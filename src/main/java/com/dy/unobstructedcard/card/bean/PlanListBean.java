/*
 * Models one page of the repayment plan list: a page count and the rows on that page. Each row is
 * a per-plan summary with card display fields and amounts kept as strings, and its status uses the
 * same 0–3 codes as PlanInfoBean.InfoBean.
 */
package com.dy.unobstructedcard.card.bean;

import java.util.List;

/**
 * 还款计划列表 page 为总页数
 */
public class PlanListBean {

    /**
     * Total number of pages, which a list screen can compare with the page it last requested to
     * decide whether more can be loaded.
     */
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
         * Numeric plan id; it is an int here, while several other beans carry their ids as
         * strings.
         */
        private int id;
        /**
         * 0 已取消 1 进行中 2 已完成 3 已失败
         */
        private int status;
        private String logo;
        private String bank_name;
        /**
         * Card number text exactly as the server sends it; this class does no masking or
         * formatting.
         */
        private String bank_num;
        private String repayment_money;
        private String has_repayment_money;
        private String min_money;
        private String fee_money;
        private String frequency_money;
        /**
         * Creation time kept as the raw string; no date parsing happens here.
         */
        private String add_time;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getLogo() {
            return logo;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_num() {
            return bank_num;
        }

        public String getRepayment_money() {
            return repayment_money;
        }

        public String getHas_repayment_money() {
            return has_repayment_money;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getFee_money() {
            return fee_money;
        }

        public String getFrequency_money() {
            return frequency_money;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
