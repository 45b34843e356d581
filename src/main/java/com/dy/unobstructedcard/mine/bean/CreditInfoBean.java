/*
 * Holds the details of one credit card as plain fields, each read and written only through its own
 * getter and setter, with no checks or conversions. Being Serializable, a whole instance can be
 * put into an Intent or Bundle extra and passed between screens. Most values, including money and
 * both dates, are kept as strings exactly as given. The is_ flags and signStatus are ints that
 * read 0 until set.
 */
package com.dy.unobstructedcard.mine.bean;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and instances serialized under the old shape
 * can then no longer be read back.
 */
public class CreditInfoBean implements Serializable {

    private String id;
    private String bank_name;
    private String cvn;
    private String validity;
    private String phone;
    private String bank_num;
    private String statement_date;
    private String repayment_date;
    /**
     * money is stored as text, so any arithmetic or comparison on it needs parsing first. The bean
     * never converts or validates it.
     */
    private String money;
    /**
     * Every int flag defaults to 0 when it is never set. An absent flag therefore reads the same
     * as an explicit 0, and callers cannot tell the two apart.
     */
    private int is_cj;
    private int is_cj_110003;
    private String agreeid;
    private String logo;
    private String color;
    private String cj_type;
    private String code;
    private int is_cj_101001;
    private int is_cj_110001;
    private int is_cj_101002;
    /**
     * Stored and returned unchanged, with no format or null check, like every other string field
     * here.
     */
    private String merchantCode; //商户号
    private int is_tl;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public int getIs_cj_110003() {
        return is_cj_110003;
    }

    public void setIs_cj_110003(int is_cj_110003) {
        this.is_cj_110003 = is_cj_110003;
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

    public String getCvn() {
        return cvn;
    }

    public void setCvn(String cvn) {
        this.cvn = cvn;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getIs_cj() {
        return is_cj;
    }

    public void setIs_cj(int is_cj) {
        this.is_cj = is_cj;
    }

    public String getAgreeid() {
        return agreeid;
    }

    public void setAgreeid(String agreeid) {
        this.agreeid = agreeid;
    }

    /**
     * signStatus is declared among the accessors rather than with the other fields. It is still an
     * ordinary instance field and, like the is_ flags, starts at 0.
     */
    private int signStatus;

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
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

    public int getIs_cj_101001() {
        return is_cj_101001;
    }

    public void setIs_cj_101001(int is_cj_101001) {
        this.is_cj_101001 = is_cj_101001;
    }

    public int getIs_cj_110001() {
        return is_cj_110001;
    }

    public void setIs_cj_110001(int is_cj_110001) {
        this.is_cj_110001 = is_cj_110001;
    }

    public int getIs_cj_101002() {
        return is_cj_101002;
    }

    public void setIs_cj_101002(int is_cj_101002) {
        this.is_cj_101002 = is_cj_101002;
    }

    public int getIs_tl() {
        return is_tl;
    }

    public void setIs_tl(int is_tl) {
        this.is_tl = is_tl;
    }
}
