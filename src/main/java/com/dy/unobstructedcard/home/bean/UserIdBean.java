/*
 * Carries one user record as a plain mutable bean, where each private field has a matching getter
 * and setter that read or overwrite it with no checks or conversion. Most fields are int or
 * String, while seven are typed Object and so accept any value at all. No constructor is declared,
 * so the implicit no-arg one leaves int fields at 0 and reference fields at null until setters
 * run. Many of these names recur in UserInfoBean, where every field is a String, so moving a value
 * between the two classes needs an explicit conversion.
 */
package com.dy.unobstructedcard.home.bean;

/**
 * 根据用户id获取用户信息bean
 */

public class UserIdBean {

    /**
     * An int cannot hold null, so 0 here means either never set or set to 0, and callers cannot
     * tell these apart.
     */
    private int id;
    private String phone;
    private String password;
    private String payPass;
    private String nickName;
    /**
     * A String identifier kept separately from the int id. The underscore stays in the accessor
     * names getUser_id and setUser_id, and renaming the field does not rename them.
     */
    private String user_id;
    /**
     * Account, freeze and bonus amounts are Strings, so arithmetic needs parsing first, and a null
     * or non-numeric value fails at that parse rather than when it is set; repayment_money, by
     * contrast, is an int.
     */
    private String accountMoney;
    private String freezeMoney;
    private String bonusMoney;
    private String realname;
    private String idcard;
    private String bankcard;
    /**
     * Held as an int here but as a String in UserInfoBean.
     */
    private int recommendId;
    private String avatar;
    /**
     * Status values are plain ints; the class attaches no range or meaning to them, so any int,
     * including a negative one, is accepted.
     */
    private int status;
    private int realnameStatus;
    private int isPay;
    private String regTime;
    private String regIp;
    /**
     * Stored exactly as given; like every String field it is null until set.
     */
    private String loginSecret;
    private String loginTime;
    private String loginIp;
    private String sysCode;
    private int level;
    private int points;
    private int is_tl;
    private String cusid;
    /**
     * Object-typed, like city, areacode, merprovice, ancestry, third1 and third2, so any value can
     * be stored. A caller that casts the getter's result to the wrong type gets a
     * ClassCastException at that cast.
     */
    private Object provice;
    private Object city;
    private int area;
    private String merchantCode;
    /**
     * Six int flags differ only by numeric suffix, each with its own field and accessor pair, so
     * adding another means adding both. UserInfoBean carries only four of them, as Strings.
     */
    private int is_cj_101001;
    private int is_cj_110001;
    private int is_cj_101002;
    private int is_cj_110003;
    private int is_cj_110002;
    private int is_cj_1500;
    /**
     * is_deleted and is_msg are ints like the flags above, defaulting to 0 when unset.
     */
    private int is_deleted;
    private int is_msg;
    private String realTime;
    private Object areacode;
    private Object merprovice;
    private String key;
    /**
     * The one amount field stored as an int, so it holds whole numbers only, and a fractional
     * amount cannot be represented without changing its type.
     */
    private int repayment_money;
    private int channelId;
    private int agentId;
    private Object ancestry;
    private int bankStatus;
    /**
     * Object here but String in UserInfoBean, so copying from here to there needs a conversion.
     */
    private Object third1;
    private Object third2;
    /**
     * liveStatus and tickets are ints here but Strings in UserInfoBean, while xhuserId is a String
     * in both.
     */
    private int liveStatus;
    private String xhuserId;
    private int tickets;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Getters return the stored reference directly and setters replace it; no trimming or
     * validation is done.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPayPass() {
        return payPass;
    }

    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Accessor names copy the underscore field names verbatim, so renaming a field does not rename
     * its getter or setter.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(String accountMoney) {
        this.accountMoney = accountMoney;
    }

    public String getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(String freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public String getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(String bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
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

    public int getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRealnameStatus() {
        return realnameStatus;
    }

    public void setRealnameStatus(int realnameStatus) {
        this.realnameStatus = realnameStatus;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getRegIp() {
        return regIp;
    }

    public void setRegIp(String regIp) {
        this.regIp = regIp;
    }

    public String getLoginSecret() {
        return loginSecret;
    }

    public void setLoginSecret(String loginSecret) {
        this.loginSecret = loginSecret;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getIs_tl() {
        return is_tl;
    }

    public void setIs_tl(int is_tl) {
        this.is_tl = is_tl;
    }

    public String getCusid() {
        return cusid;
    }

    public void setCusid(String cusid) {
        this.cusid = cusid;
    }

    /**
     * Returns whatever object was last set, with no type, so the caller must check or cast it.
     */
    public Object getProvice() {
        return provice;
    }

    public void setProvice(Object provice) {
        this.provice = provice;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    /**
     * Every is_cj flag follows the same pattern: a bare read or write of one int, with no check
     * against the other flags.
     */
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

    public int getIs_cj_110003() {
        return is_cj_110003;
    }

    public void setIs_cj_110003(int is_cj_110003) {
        this.is_cj_110003 = is_cj_110003;
    }

    public int getIs_cj_110002() {
        return is_cj_110002;
    }

    public void setIs_cj_110002(int is_cj_110002) {
        this.is_cj_110002 = is_cj_110002;
    }

    public int getIs_cj_1500() {
        return is_cj_1500;
    }

    public void setIs_cj_1500(int is_cj_1500) {
        this.is_cj_1500 = is_cj_1500;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getIs_msg() {
        return is_msg;
    }

    public void setIs_msg(int is_msg) {
        this.is_msg = is_msg;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public Object getAreacode() {
        return areacode;
    }

    public void setAreacode(Object areacode) {
        this.areacode = areacode;
    }

    public Object getMerprovice() {
        return merprovice;
    }

    public void setMerprovice(Object merprovice) {
        this.merprovice = merprovice;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the whole-number amount, or 0 if it was never set.
     */
    public int getRepayment_money() {
        return repayment_money;
    }

    public void setRepayment_money(int repayment_money) {
        this.repayment_money = repayment_money;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public Object getAncestry() {
        return ancestry;
    }

    public void setAncestry(Object ancestry) {
        this.ancestry = ancestry;
    }

    public int getBankStatus() {
        return bankStatus;
    }

    public void setBankStatus(int bankStatus) {
        this.bankStatus = bankStatus;
    }

    public Object getThird1() {
        return third1;
    }

    public void setThird1(Object third1) {
        this.third1 = third1;
    }

    public Object getThird2() {
        return third2;
    }

    public void setThird2(Object third2) {
        this.third2 = third2;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getXhuserId() {
        return xhuserId;
    }

    public void setXhuserId(String xhuserId) {
        this.xhuserId = xhuserId;
    }

    public int getTickets() {
        return tickets;
    }

    /**
     * Overwrites the count with any int, including a negative one; nothing bounds it.
     */
    public void setTickets(int tickets) {
        this.tickets = tickets;
    }
}
