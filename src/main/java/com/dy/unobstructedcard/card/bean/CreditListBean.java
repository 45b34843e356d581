/*
 * Models one page of saved credit cards: a page number plus a list of ListBean card records, each
 * a set of String fields with getters and setters and no logic. CardListAdapter displays the logo,
 * bank name, masked number, statement and repayment days, and money of each record. The remaining
 * fields carry card details, signing states and per-channel flags. ListBean is Serializable while
 * the outer page class is not, so a single card can be passed where a Serializable is required.
 */
package com.dy.unobstructedcard.card.bean;

import java.io.Serializable;
import java.util.List;

public class CreditListBean {


    /**
     * The page index is an int, unlike every other value in this file, which is a String.
     */
    private int page;
    /**
     * Holds the card records of this page. The field has no initial value, so it stays null until
     * setList is called.
     */
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One card record. Every field is a String, so flags and amounts are compared and parsed as
     * text; for example, xhStatus holds "0" or "1", not a number.
     */
    public static class ListBean implements Serializable{
        private String is_xh;

        public String getIs_xh() {
            return is_xh;
        }

        public void setIs_xh(String is_xh) {
            this.is_xh = is_xh;
        }

        /**
         * These accessors sit above the xhStatus declaration. Java allows members in any order, so
         * this has no effect on behaviour.
         */
        public String getXhStatus() {
            return xhStatus;
        }

        public void setXhStatus(String xhStatus) {
            this.xhStatus = xhStatus;
        }

        private String xhStatus;//通道开关状态 0关闭  1开启

        private String id;
        private String bank_name;
        /**
         * The full card number. CardListAdapter passes it through ArithUtil.hintBank before
         * display rather than showing it as stored.
         */
        private String bank_num;
        /**
         * Displayed with 日 appended, so a value of "5" appears as 5日. repayment_date is shown the
         * same way.
         */
        private String statement_date;
        private String repayment_date;
        private String phone;
        /**
         * Displayed in the card row with a ￥ prefix, so "3000.00" appears as ￥3000.00. No parsing
         * or rounding happens here.
         */
        private String money;
        private String validity;
        private String cvn;
        private String is_cj;
        private String is_cj2;
        private String agreeid;
        /**
         * signStatus and signStatus2 are separate values with their own accessors; nothing in this
         * class keeps them in step with each other or with the is_cj flags.
         */
        private String signStatus;
        private String signStatus2;
        private String monthMoney;
        private String monthTime;
        /**
         * Passed to GlideUtils.setImage as the source of the bank logo image in the card row.
         */
        private String logo;
        private String color;
        private String cj_type;
        private String code;
        /**
         * 宝付的通道标识isCj
         * */
        private String is_cj_110001;
        /**
         * The numbered is_cj_ fields each hold one flag under its own key, with a matching getter
         * and setter. Only some of them have a note.
         */
        private String is_cj_110002;
        /**
         * 易宝的通道标识isCj
         * */
        private String is_cj_101001;
        private String is_cj_101002;
        private String is_cj_110003;
        private String  is_cj_1500;
        /***信汇验证码发送返回的批量付款批号*/
        private String agentOrderId;
        /**
         * 广银商户号
         * */
        private String merchantCode;
        /**
         * Unlike most fields, is_tl has its accessors right after the declarations. The others
         * follow in the same order as the fields.
         */
        private String is_tl;

        public String getIs_tl() {
            return is_tl;
        }

        public void setIs_tl(String is_tl) {
            this.is_tl = is_tl;
        }

        /**
         * Holds the batch number returned when the verification code is sent, as the field's note
         * says. The value is stored as given and not checked here.
         */
        public String getAgentOrderId() {
            return agentOrderId;
        }

        public void setAgentOrderId(String agentOrderId) {
            this.agentOrderId = agentOrderId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_num() {
            return bank_num;
        }

        public void setBank_num(String bank_num) {
            this.bank_num = bank_num;
        }

        public String getStatement_date() {
            return statement_date;
        }

        public void setStatement_date(String statement_date) {
            this.statement_date = statement_date;
        }

        public String getRepayment_date() {
            return repayment_date;
        }

        public void setRepayment_date(String repayment_date) {
            this.repayment_date = repayment_date;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public String getCvn() {
            return cvn;
        }

        public void setCvn(String cvn) {
            this.cvn = cvn;
        }

        public String getIs_cj() {
            return is_cj;
        }

        public void setIs_cj(String is_cj) {
            this.is_cj = is_cj;
        }

        public String getIs_cj2() {
            return is_cj2;
        }

        public void setIs_cj2(String is_cj2) {
            this.is_cj2 = is_cj2;
        }

        public String getAgreeid() {
            return agreeid;
        }

        public void setAgreeid(String agreeid) {
            this.agreeid = agreeid;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public String getSignStatus2() {
            return signStatus2;
        }

        public void setSignStatus2(String signStatus2) {
            this.signStatus2 = signStatus2;
        }

        public String getMonthMoney() {
            return monthMoney;
        }

        public void setMonthMoney(String monthMoney) {
            this.monthMoney = monthMoney;
        }

        public String getMonthTime() {
            return monthTime;
        }

        public void setMonthTime(String monthTime) {
            this.monthTime = monthTime;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCj_type() {
            return cj_type;
        }

        public void setCj_type(String cj_type) {
            this.cj_type = cj_type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getIs_cj_110001() {
            return is_cj_110001;
        }

        public void setIs_cj_110001(String is_cj_110001) {
            this.is_cj_110001 = is_cj_110001;
        }

        public String getIs_cj_110002() {
            return is_cj_110002;
        }

        public void setIs_cj_110002(String is_cj_110002) {
            this.is_cj_110002 = is_cj_110002;
        }

        public String getIs_cj_101001() {
            return is_cj_101001;
        }

        public void setIs_cj_101001(String is_cj_101001) {
            this.is_cj_101001 = is_cj_101001;
        }

        public String getIs_cj_101002() {
            return is_cj_101002;
        }

        public void setIs_cj_101002(String is_cj_101002) {
            this.is_cj_101002 = is_cj_101002;
        }

        public String getIs_cj_110003() {
            return is_cj_110003;
        }

        public void setIs_cj_110003(String is_cj_110003) {
            this.is_cj_110003 = is_cj_110003;
        }

        public String getIs_cj_1500() {
            return is_cj_1500;
        }

        public void setIs_cj_1500(String is_cj_1500) {
            this.is_cj_1500 = is_cj_1500;
        }

        /**
         * Like every value in ListBean, this is stored as a String and stays null until its setter
         * is called.
         */
        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }
    }
}
