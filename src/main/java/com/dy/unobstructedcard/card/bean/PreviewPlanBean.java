/*
 * Carries a plan preview before it is submitted: the chosen card as a CreditListBean.ListBean,
 * summary amounts, the channel and region, and the list of steps. Every field is a string or a
 * nested bean, so nothing here is parsed into numbers. Only PlanBean's category and merchant
 * fields have setters, so those four are the part meant to be filled in or changed after parsing,
 * while everything else stays as received.
 */
package com.dy.unobstructedcard.card.bean;

import java.util.List;

/**
 * 计划预览: 信用卡、费用汇总、通道和消费地区, 以及每一笔消费/还款
 */
public class PreviewPlanBean {

    /**
     * Reuses the credit card list row type, so the preview shows the card with the same fields as
     * the card list.
     */
    private CreditListBean.ListBean card;
    private String repayment_money;
    private String fee_money;
    private String frequency_money;
    private String min_money;
    /**
     * Channel kind as an opaque string; no values of it are checked in this class.
     */
    private String channel_type;
    private String province_name;
    private String city_name;
    /**
     * One entry per consumption or repayment step.
     */
    private List<PlanBean> plan;

    public CreditListBean.ListBean getCard() {
        return card;
    }

    public String getRepayment_money() {
        return repayment_money;
    }

    public String getFee_money() {
        return fee_money;
    }

    public String getFrequency_money() {
        return frequency_money;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public List<PlanBean> getPlan() {
        return plan;
    }

    public static class PlanBean {
        /**
         * 1 消费 2 还款
         */
        private String repayment_item_type;
        private String repayment_time;
        private String repayment_money;
        /**
         * 消费类别, 以及选中的商户id(提交时按顺序拼成 mccString)
         */
        private String mcc_id;
        /**
         * Category id; together with mcc_id it records the user's choice for this step.
         */
        private String mcc_class_id;
        private String mccName;
        private String merName;

        public String getRepayment_item_type() {
            return repayment_item_type;
        }

        public String getRepayment_time() {
            return repayment_time;
        }

        public String getRepayment_money() {
            return repayment_money;
        }

        public String getMcc_id() {
            return mcc_id;
        }

        /**
         * Setters exist only for the mcc fields and the names shown beside them, so a step can be
         * updated in place when the user picks a category or merchant.
         */
        public void setMcc_id(String mcc_id) {
            this.mcc_id = mcc_id;
        }

        public String getMcc_class_id() {
            return mcc_class_id;
        }

        public void setMcc_class_id(String mcc_class_id) {
            this.mcc_class_id = mcc_class_id;
        }

        public String getMccName() {
            return mccName;
        }

        /**
         * Display name of the chosen category, kept next to its id so a row can show it without a
         * second lookup.
         */
        public void setMccName(String mccName) {
            this.mccName = mccName;
        }

        public String getMerName() {
            return merName;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }
    }
}
