/*
 * Read-only holder of member-upgrade data: the private fields have no setters or constructor, so
 * they can only be filled reflectively, and each getter returns its field unchanged.
 */
package com.dy.unobstructedcard.mine.bean;

/**
 * 升级会员: 当前等级名, 我的金币, 下一等级 (0 表示已是最高等级) 及所需金币
 */
public class UpLevelBean {
    private String levelname;
    private String points;
    private int nextLevel;
    private String nextName;
    private int price;

    public String getLevelname() {
        return levelname;
    }

    public String getPoints() {
        return points;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public String getNextName() {
        return nextName;
    }

    public int getPrice() {
        return price;
    }
}
