/*
 * Wrapper over the application's private SharedPreferences file named NAME, holding the token,
 * login flag, real-name data, verification statuses and a few flags. Every setter commits with
 * apply, which updates memory at once and writes to disk in the background. Status getters default
 * to "0", string getters to "" and booleans to false. logout wipes every key.
 */
package com.dy.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description: 用户信息本地缓存
 * Kept in the "feixiang" preferences, where BaseFragment.isLogin() reads the "isLogin" flag.
 */
public class MySPUtils {
    private static final String NAME = "feixiang";
    private final SharedPreferences sp;

    private MySPUtils(Context context) {
        // Uses the application context, so the wrapper holds no reference to the calling activity.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The preferences object is cached by the system, so a wrapper per call costs nothing and
     * always reads the current application's file.
     */
    public static MySPUtils getInstance(Context context) {
        return new MySPUtils(context);
    }

    /**
     * 登录成功保存token, 同时记为已登录
     */
    public void setToken(String token) {
        // The login flag follows the token. A null or empty token stores isLogin false.
        sp.edit().putString("token", token).putBoolean("isLogin", token != null && !token.isEmpty()).apply();
    }

    public String getToken() {
        return sp.getString("token", "");
    }

    public void setUserPhone(String phone) {
        sp.edit().putString("phone", phone).apply();
    }

    public void setRealNameAndId(String realName, String idNo) {
        sp.edit().putString("realName", realName).putString("idNo", idNo).apply();
    }

    public String getRealName() {
        return sp.getString("realName", "");
    }

    /**
     * 实名认证状态 "0"未认证
     */
    public void setRealNameStatus(String status) {
        sp.edit().putString("realNameStatus", status).apply();
    }

    public String getRealNameStatus() {
        // Returns "0" when the status has never been saved, matching the not-verified value.
        return sp.getString("realNameStatus", "0");
    }

    /**
     * 活体认证状态 "0"未认证
     */
    public void setLiveStatus(String status) {
        sp.edit().putString("liveStatus", status).apply();
    }

    public String getLiveStatus() {
        return sp.getString("liveStatus", "0");
    }

    /**
     * 银行卡认证状态 "0"未认证
     */
    public void setCardStatus(String status) {
        sp.edit().putString("cardStatus", status).apply();
    }

    public String getCardStatus() {
        return sp.getString("cardStatus", "0");
    }

    public void setXhId(String xhId) {
        sp.edit().putString("xhId", xhId).apply();
    }

    public String getXhId() {
        return sp.getString("xhId", "");
    }

    /**
     * 是否已设置支付密码
     */
    public void setPayPass(boolean hasPayPass) {
        sp.edit().putBoolean("payPass", hasPayPass).apply();
    }

    public boolean hasPayPass() {
        return sp.getBoolean("payPass", false);
    }

    /**
     * 主页是否开启
     */
    public void setMainActivityStatus(boolean isOpen) {
        sp.edit().putBoolean("mainActivity", isOpen).apply();
    }

    public boolean getMainActivityStatus() {
        return sp.getBoolean("mainActivity", false);
    }

    /**
     * 退出登录 清除用户信息
     */
    public void logout() {
        // An editor's clear() runs before its puts, so after logout the file holds only isLogin
        // false.
        sp.edit().clear().putBoolean("isLogin", false).apply();
    }
}
