/*
 * Login response holding only the token, which is read through its getter.
 */
package com.dy.unobstructedcard.start.bean;

/**
 * 登录返回: token
 */
public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
