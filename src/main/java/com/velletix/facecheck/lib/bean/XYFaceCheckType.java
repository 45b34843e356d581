/*
 * Prompts a liveness check can show, each constant carrying fixed Chinese text returned by
 * getDesc: face framing, four actions, lighting, distance, and a pass state.
 */
package com.velletix.facecheck.lib.bean;

/**
 * 活体检测提示类型
 */
public enum XYFaceCheckType {

    TYPE_FACE_FRAME("请将人脸移入框内"),

    TYPE_BLINK("请眨眼"),

    TYPE_SHAKE_LEFT("请向左摇头"),

    TYPE_SHAKE_RIGHT("请向右摇头"),

    TYPE_NOD("请点头"),

    TYPE_OPEN_MOUTH("请张嘴"),

    TYPE_DARK("光线不足"),

    TYPE_BRIGHT("光线过强"),

    TYPE_SMALL("请靠近一点"),

    TYPE_LARGE("请远离一点"),

    TYPE_PASS("检测通过");

    private String desc;

    XYFaceCheckType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
