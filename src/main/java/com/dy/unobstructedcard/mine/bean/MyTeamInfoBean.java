/*
 * Carries summary figures for a team as plain fields, plus a nested list of named values. Each
 * getter and setter stores and returns its value unchanged. The two money totals and the overall
 * member count are strings, while the other member counts are ints that start at 0. The number
 * list stays null until it is set. Unlike CreditInfoBean, this class is not Serializable, so it
 * cannot be passed as a Serializable extra.
 */
package com.dy.unobstructedcard.mine.bean;

import java.util.List;

public class MyTeamInfoBean {

    private String all_money;
    private String repayment_money;
    /**
     * all_member_num is a String while the other member counts are ints. Summing or comparing it
     * against them requires parsing it first.
     */
    private String all_member_num;
    private int level_member_two;
    private int level_member_three;
    private int member_num;
    private int new_member_num;
    private int no_repayment_number;
    private int live_member_num;
    private int no_live_member_num;

    /**
     * number is null until setNumber is called, so code that iterates it must check for null. The
     * getter returns the stored list itself, so changes made through it alter this bean.
     */
    private List<NumberBean> number;

    public List<NumberBean> getNumber() {
        return number;
    }

    public void setNumber(List<NumberBean> number) {
        this.number = number;
    }

    public String getAll_money() {
        return all_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public String getRepayment_money() {
        return repayment_money;
    }

    public void setRepayment_money(String repayment_money) {
        this.repayment_money = repayment_money;
    }

    public String getAll_member_num() {
        return all_member_num;
    }

    public void setAll_member_num(String all_member_num) {
        this.all_member_num = all_member_num;
    }

    public int getLevel_member_two() {
        return level_member_two;
    }

    public void setLevel_member_two(int level_member_two) {
        this.level_member_two = level_member_two;
    }

    public int getLevel_member_three() {
        return level_member_three;
    }

    public void setLevel_member_three(int level_member_three) {
        this.level_member_three = level_member_three;
    }

    public int getMember_num() {
        return member_num;
    }

    public void setMember_num(int member_num) {
        this.member_num = member_num;
    }

    public int getNew_member_num() {
        return new_member_num;
    }

    public void setNew_member_num(int new_member_num) {
        this.new_member_num = new_member_num;
    }

    public int getNo_repayment_number() {
        return no_repayment_number;
    }

    public void setNo_repayment_number(int no_repayment_number) {
        this.no_repayment_number = no_repayment_number;
    }

    public int getLive_member_num() {
        return live_member_num;
    }

    public void setLive_member_num(int live_member_num) {
        this.live_member_num = live_member_num;
    }

    public int getNo_live_member_num() {
        return no_live_member_num;
    }

    public void setNo_live_member_num(int no_live_member_num) {
        this.no_live_member_num = no_live_member_num;
    }

    /**
     * Static nested, so entries can be created without an enclosing MyTeamInfoBean. Each entry
     * pairs a name and an info text with an int value that starts at 0.
     */
    public static class NumberBean {
        private String name;
        private int value;
        private String info;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
