/*
 * Holds user details as a flat mutable bean in which every field, including counts, levels, money
 * amounts and status values, is a String. Each field has a plain getter and setter that read or
 * overwrite it unchecked, and with no declared constructor all fields start null. Any numeric use
 * therefore needs parsing by the caller, and a null or non-numeric value fails at that point.
 * tickets and xhuserId are declared after some accessors, but Java allows fields anywhere in a
 * class body, so this placement changes nothing.
 */
package com.dy.unobstructedcard.home.bean;

/**
 * 用户信息接口返回的数据类型
 */
public class UserInfoBean {

    /**
     * String here, while UserIdBean types third1 and third2 as Object.
     */
    private String third1;
    private String third2;

    /**
     * couponInfo and coupon have no counterpart in UserIdBean.
     */
    private String couponInfo;
    private String coupon;

    /**
     * liveStatus, level, realnameStatus and bankStatus are ints in UserIdBean but Strings here.
     * The value 1 is held as the text "1", so comparing it with a number needs Integer.parseInt
     * first.
     */
    private String liveStatus;
    private String nickName;
    private String image;
    private String level;
    private String realnameStatus;
    private String bankStatus;
    /**
     * Amounts are Strings, as in UserIdBean; new java.math.BigDecimal(accountMoney) throws
     * NullPointerException on null and NumberFormatException on non-numeric text.
     */
    private String accountMoney;
    private String bonusMoney;
    private String freezeMoney;
    private String points;
    /**
     * is_tl, points and recommendId are ints in UserIdBean but Strings here.
     */
    private String is_tl;
    private String cusid;
    private String merchantCode;
    /**
     * Four of the six is_cj flags that UserIdBean carries; is_cj_110002 and is_cj_1500 have no
     * field here.
     */
    private String is_cj_101001;
    private String is_cj_110001;
    private String is_cj_101002;
    private String is_cj_110003;
    private String regTime;
    private String realname;
    private String phone;
    private String idcard;
    private String bankcard;
    private String recommendId;
    private String sysCode;
    /**
     * idcardR, levelname, message_count, dayMoney and yesterdayMoney have no counterpart in
     * UserIdBean.
     */
    private String idcardR;
    private String levelname;
    /**
     * A count kept as text; Integer.parseInt on it throws NumberFormatException when it is null or
     * not all digits.
     */
    private String message_count;
    private String dayMoney;
    private String yesterdayMoney;

    /**
     * payPass also exists in UserIdBean, while recommendName, if_debit_card and redCard exist only
     * here.
     */
    private String payPass;
    private String recommendName;
    private String if_debit_card;
    private String redCard;

    public String getThird1() {
        return third1;
    }

    public void setThird1(String third1) {
        this.third1 = third1;
    }

    public String getThird2() {
        return third2;
    }

    public void setThird2(String third2) {
        this.third2 = third2;
    }

    public String getPayPass() {
        return payPass;
    }

    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getIs_cj_101002() {
        return is_cj_101002;
    }

    public void setIs_cj_101002(String is_cj_101002) {
        this.is_cj_101002 = is_cj_101002;
    }

    /**
     * Reads tickets, which is declared further down; field order does not affect access.
     */
    public String getTickets() {
        return tickets;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    public String getXhuserId() {
        return xhuserId;
    }

    public void setXhuserId(String xhuserId) {
        this.xhuserId = xhuserId;
    }

    /**
     * Both fields also exist in UserIdBean, where tickets is an int and xhuserId a String.
     */
    private String tickets;
    private String xhuserId;

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * level and levelname are separate fields, so updating one does not change the other.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRealnameStatus() {
        return realnameStatus;
    }

    public void setRealnameStatus(String realnameStatus) {
        this.realnameStatus = realnameStatus;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public String getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(String accountMoney) {
        this.accountMoney = accountMoney;
    }

    public String getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(String bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public String getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(String freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getIs_tl() {
        return is_tl;
    }

    public void setIs_tl(String is_tl) {
        this.is_tl = is_tl;
    }

    public String getCusid() {
        return cusid;
    }

    public void setCusid(String cusid) {
        this.cusid = cusid;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getIs_cj_101001() {
        return is_cj_101001;
    }

    public void setIs_cj_101001(String is_cj_101001) {
        this.is_cj_101001 = is_cj_101001;
    }

    public String getIs_cj_110001() {
        return is_cj_110001;
    }

    public void setIs_cj_110001(String is_cj_110001) {
        this.is_cj_110001 = is_cj_110001;
    }

    public String getIs_cj_110003() {
        return is_cj_110003;
    }

    public void setIs_cj_110003(String is_cj_110003) {
        this.is_cj_110003 = is_cj_110003;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    /**
     * Reads idcardR, which is independent of idcard, so setting one leaves the other unchanged.
     */
    public String getIdcardR() {
        return idcardR;
    }

    public void setIdcardR(String idcardR) {
        this.idcardR = idcardR;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getMessage_count() {
        return message_count;
    }

    public void setMessage_count(String message_count) {
        this.message_count = message_count;
    }

    public String getDayMoney() {
        return dayMoney;
    }

    public void setDayMoney(String dayMoney) {
        this.dayMoney = dayMoney;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public void setYesterdayMoney(String yesterdayMoney) {
        this.yesterdayMoney = yesterdayMoney;
    }

    /**
     * Returns if_debit_card as stored text; nothing here restricts it to particular values.
     */
    public String getIf_debit_card() {
        return if_debit_card;
    }

    public void setIf_debit_card(String if_debit_card) {
        this.if_debit_card = if_debit_card;
    }

    public String getRedCard() {
        return redCard;
    }

    /**
     * Last accessor pair; like the rest, it overwrites the field with no check and accepts null.
     */
    public void setRedCard(String redCard) {
        this.redCard = redCard;
    }
}
