/*
 * Holds the withdrawal debit card as three Strings parsed from the response, with no logic of its
 * own.
 */
package com.dy.unobstructedcard.mine.bean;

/**
 * 提现卡(储蓄卡)信息, 未绑定时 bank_num 为空
 */
public class DebitInfoBean {

    private String bank_name;
    private String bank_num;
    private String logo;

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_num() {
        return bank_num;
    }

    public String getLogo() {
        return logo;
    }
}
