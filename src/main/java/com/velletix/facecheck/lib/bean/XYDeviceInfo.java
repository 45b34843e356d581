/*
 * Serializable holder for two strings, a sign and a token. Both start null, and the setters store
 * the values unchanged, null included.
 */
package com.velletix.facecheck.lib.bean;

import java.io.Serializable;

/**
 * 设备信息
 */
public class XYDeviceInfo implements Serializable {
    private String sign;
    private String token;

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "XYDeviceInfo{" +
                ", sign='" + sign + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
