/*
 * Response model for card binding. It has no setters, so its fields are filled only by
 * reflection-based deserialization.
 */
package com.dy.unobstructedcard.card.bean;

/**
 * 畅捷绑卡 发送短信返回 status 9999 已绑卡, 8888 短信已发送(info.orderno 为确认绑卡的订单号)
 */
public class CjBindCardBean {

    private String status;
    private String message;
    /**
     * Stays null when the response has no info object, so check it before reading orderno.
     */
    private InfoBean info;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String orderno;

        public String getOrderno() {
            return orderno;
        }
    }
}
