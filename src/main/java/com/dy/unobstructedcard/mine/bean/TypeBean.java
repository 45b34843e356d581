package com.dy.unobstructedcard.mine.bean;

/**
 * 明细类型: the id sent as classify and the title shown in the picker.
 */
public class TypeBean {

    private int id;
    private String title;

    public TypeBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
