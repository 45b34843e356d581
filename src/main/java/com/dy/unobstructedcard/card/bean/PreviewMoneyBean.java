/*
 * Carries the money summary shown when a plan is previewed: repayment_money, fee_money,
 * frequency_money, all_fee_money and min_money, all as strings. Nothing here computes, parses or
 * checks them.
 */
package com.dy.unobstructedcard.card.bean;

/**
 * 计划 费率、手续费汇总预览
 * */
public class PreviewMoneyBean {

    /**
     * repayment_money : 5000.00
     * fee_money : 10.04
     * frequency_money : 1.00
     * all_fee_money : 11.04
     */

    private String repayment_money;
    private String fee_money;
    private String frequency_money;
    /**
     * Stored as given and not derived here. In the example above it equals fee_money plus
     * frequency_money: 10.04 + 1.00 = 11.04.
     */
    private String all_fee_money;
    /**
     * Missing from the example above; like the others, it is a String and null until set.
     */
    private String min_money;

    public String getRepayment_money() {
        return repayment_money;
    }

    public void setRepayment_money(String repayment_money) {
        this.repayment_money = repayment_money;
    }

    public String getFee_money() {
        return fee_money;
    }

    public void setFee_money(String fee_money) {
        this.fee_money = fee_money;
    }

    public String getFrequency_money() {
        return frequency_money;
    }

    public void setFrequency_money(String frequency_money) {
        this.frequency_money = frequency_money;
    }

    public String getAll_fee_money() {
        return all_fee_money;
    }

    public void setAll_fee_money(String all_fee_money) {
        this.all_fee_money = all_fee_money;
    }

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }
}
