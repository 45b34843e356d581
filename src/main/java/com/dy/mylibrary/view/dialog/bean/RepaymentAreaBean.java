/*
 * One province, city or district entry: the id is sent to SelectAreaBack and the name is shown in
 * the wheels.
 */
package com.dy.mylibrary.view.dialog.bean;

/**
 * description: 省/市/区
 */
public class RepaymentAreaBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
