/*
 * Holds three contact strings, each set and returned unchanged through its own accessor pair. Any
 * field that is never set stays null.
 */
package com.dy.unobstructedcard.mine.bean;

public class ServiceBean {
    private String serviceTel;
    private String serviceWechat;
    private String wechat_icon;

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getServiceWechat() {
        return serviceWechat;
    }

    public void setServiceWechat(String serviceWechat) {
        this.serviceWechat = serviceWechat;
    }

    public String getWechat_icon() {
        return wechat_icon;
    }

    public void setWechat_icon(String wechat_icon) {
        this.wechat_icon = wechat_icon;
    }
}
