/*
 * Holds one payment channel entry as plain String values with getters and setters and no logic.
 * Any number a caller needs must be parsed from the text.
 */
package com.dy.unobstructedcard.card.bean;

/**
 * 通道列表
 * */
public class ChannelListBean {

    /**
     * Every field except channel starts with a capital letter, so ChannelName and channel are
     * separate values despite their similar names.
     */
    private String ChannelName;
    private String ChannelStatus;
    private String ChannelInfo;
    private String ChannelMoney;
    private String ChannelDayMoney;
    private String ChannelType;
    /**
     * Only ChannelName and ChannelInfo are displayed by ChannelListAdapter. This lowercase value
     * is kept apart from the capitalised Channel fields.
     */
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getChannelStatus() {
        return ChannelStatus;
    }

    public void setChannelStatus(String channelStatus) {
        ChannelStatus = channelStatus;
    }

    public String getChannelInfo() {
        return ChannelInfo;
    }

    public void setChannelInfo(String channelInfo) {
        ChannelInfo = channelInfo;
    }

    public String getChannelMoney() {
        return ChannelMoney;
    }

    public void setChannelMoney(String channelMoney) {
        ChannelMoney = channelMoney;
    }

    public String getChannelDayMoney() {
        return ChannelDayMoney;
    }

    public void setChannelDayMoney(String channelDayMoney) {
        ChannelDayMoney = channelDayMoney;
    }

    public String getChannelType() {
        return ChannelType;
    }

    public void setChannelType(String channelType) {
        ChannelType = channelType;
    }
}
