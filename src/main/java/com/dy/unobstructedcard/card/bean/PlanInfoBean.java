/*
 * Holds the parsed detail of one repayment plan, split into InfoBean for the plan as a whole and a
 * list of PlanBean for its individual steps. Only getters are declared, so nothing in this file
 * changes a value once the object exists. A step's status uses its own 0–3 codes, which differ
 * from the plan-level status in InfoBean, so the two must not be compared directly.
 */
package com.dy.unobstructedcard.card.bean;

import java.util.List;

/**
 * 计划详情: 汇总信息和执行明细
 */
public class PlanInfoBean {

    /**
     * Plan-level totals and outcome; the fields inside are a mix of int, long, float and String.
     */
    private InfoBean info;
    /**
     * Steps in the order the server sends them; no sorting is done here.
     */
    private List<PlanBean> plan;

    public InfoBean getInfo() {
        return info;
    }

    public List<PlanBean> getPlan() {
        return plan;
    }

    /**
     * Summary block; its status codes apply to the whole plan, not to a single step.
     */
    public static class InfoBean {
        private String orderNo;
        /**
         * 0 已取消 1 进行中 2 已完成 3 已失败
         */
        private int status;
        /**
         * 结束(取消/失败)时间, 秒
         */
        private long finish_time;
        private String result_info;
        private String repayment_money;
        /**
         * Unlike the other amounts in this block, fee_money is a float, so callers get a number
         * rather than display text and must format it themselves.
         */
        private float fee_money;
        private String frequency_money;
        /**
         * The has_ amounts and has_repayment_num are strings as sent and are not checked against
         * the planned totals anywhere in this class.
         */
        private String has_pay_money;
        private String has_repayment_money;
        private String has_repayment_num;
        private String has_fee_money;
        private String has_frequency_money;

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        public long getFinish_time() {
            return finish_time;
        }

        public String getResult_info() {
            return result_info;
        }

        public String getRepayment_money() {
            return repayment_money;
        }

        public float getFee_money() {
            return fee_money;
        }

        public String getFrequency_money() {
            return frequency_money;
        }

        public String getHas_pay_money() {
            return has_pay_money;
        }

        public String getHas_repayment_money() {
            return has_repayment_money;
        }

        public String getHas_repayment_num() {
            return has_repayment_num;
        }

        public String getHas_fee_money() {
            return has_fee_money;
        }

        public String getHas_frequency_money() {
            return has_frequency_money;
        }
    }

    /**
     * One scheduled step; type separates the two kinds of step and status tracks that step alone.
     */
    public static class PlanBean {
        /**
         * 1 消费 2 还款
         */
        private int type;
        /**
         * 0 待执行 1 执行中 2 成功 3 失败
         */
        private int status;
        /**
         * run_time and money stay strings; no parsing or formatting happens here.
         */
        private String run_time;
        private String money;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getRun_time() {
            return run_time;
        }

        public String getMoney() {
            return money;
        }
    }
}
