/*
 * Holds one chat message: its text, an optional time string and the boolean isKefu. The
 * String-only constructors set isKefu to true, and the (boolean, String) constructor takes it from
 * its caller.
 */
package com.dy.unobstructedcard.home.bean;

/**
 * 消息聊天内容数据类型
 */

public class ChatBean {
    private boolean isKefu;
    private String msg;
    private String time;

    /**
     * Leaves isKefu false and both msg and time null until setters run.
     */
    public ChatBean() {
    }

    public ChatBean(boolean isKefu, String msg) {
        this.isKefu = isKefu;
        this.msg = msg;
    }

    public ChatBean(String msg) {
        this.msg = msg;
        this.isKefu = true;
    }

    public ChatBean(String msg, String time) {
        this.msg = msg;
        this.time = time;
        this.isKefu = true;
    }

    public boolean isKefu() {
        return isKefu;
    }

    public void setKefu(boolean kefu) {
        isKefu = kefu;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
