/*
 * Wraps the bind-SMS reply as a status string, a message and an optional info block; status is
 * text, so callers compare it with "9999" or "8888" as strings.
 */
package com.dy.unobstructedcard.card.bean;

/**
 * 信汇绑卡 发送短信返回 status 9999 已绑卡, 8888 短信已发送(info.agentOrderId 为批量付款批号)
 */
public class XhBindBean {

    private String status;
    private String message;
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
        private String agentOrderId;

        public String getAgentOrderId() {
            return agentOrderId;
        }
    }
}
