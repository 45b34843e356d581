package com.dy.unobstructedcard.mine.bean;

/**
 * One cell of the team grid, built from MyTeamInfoBean.NumberBean; index ("0".."5") picks its
 * background.
 */
public class TeamBean {

    private String name;
    private int num;
    private String des;
    private String index;

    public TeamBean(String name, int num, String des, String index) {
        this.name = name;
        this.num = num;
        this.des = des;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getDes() {
        return des;
    }

    public String getIndex() {
        return index;
    }
}
