package com.dy.backend;

/**
 * A user of the backend replacement. The public fields are the profile that index/info_user sends
 * (the app's UserInfoBean: every value a String); areas change them as their state changes.
 */
public class User {

    public transient String password;

    public String phone;
    public String nickName;
    public String image = "";
    public String realname;
    public String idcard;
    public String idcardR;
    public String bankcard;
    /** "1" when done, "0" when not: real name, face liveness, debit card. */
    public String realnameStatus = "0";
    public String liveStatus = "0";
    public String bankStatus = "0";
    public String if_debit_card = "0";
    /** "1" when a pay password is set. */
    public String payPass = "0";
    /** The pay password itself (index/set_paypass); requests that take a "pass" compare it here. */
    public transient String payPassword;
    /** The debit card's bank and reserved phone (its number is bankcard); not sent by info_user. */
    public transient String bankName;
    public transient String bankPhone;
    /** 1 is the normal member; higher levels are paid memberships. */
    public String level = "1";
    public String levelname = "普通会员";
    public String sysCode;
    public String regTime;
    public String recommendId = "";
    public String recommendName = "";
    public String message_count = "0";
    public String coupon = "0";
    public String couponInfo = "";
    public String tickets = "0";
    public String redCard = "0";
    public String points = "0";
    public String accountMoney = "0.00";
    public String bonusMoney = "0.00";
    public String freezeMoney = "0.00";
    public String dayMoney = "0.00";
    public String yesterdayMoney = "0.00";
    /** Channel enrolment: xh user id ("" before xh/regist), cj merchant code and product flags. */
    public String xhuserId = "";
    public String merchantCode = "";
    public String cusid = "";
    public String is_tl = "0";
    public String is_cj_101001 = "0";
    public String is_cj_101002 = "0";
    public String is_cj_110001 = "0";
    public String is_cj_110003 = "0";
    public String third1 = "";
    public String third2 = "";

    /** The user the README names: 13800138000 / 123456, verified, without a pay password yet. */
    static User first() {
        User user = new User();
        user.phone = "13800138000";
        user.password = "123456";
        user.nickName = "张三";
        user.realname = "张三";
        user.idcard = "110101199003071233";
        user.idcardR = "110101199003071233";
        user.bankcard = "6222021234567890123";
        user.bankName = "中国工商银行";
        user.bankPhone = "13800138000";
        user.realnameStatus = "1";
        user.liveStatus = "1";
        user.bankStatus = "1";
        user.if_debit_card = "1";
        user.sysCode = "100001";
        user.regTime = "2020-06-01 09:30:00";
        return user;
    }
}
