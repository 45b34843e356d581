/*
 * Static string constants: an interface version and the file names of three model files, used
 * without creating an instance.
 */
package com.velletix.facecheck.lib.bean;

/**
 * 接口版本号与模型文件名
 */
public class Keys {
    public static final String INTERFACE_VERSION = "0.0.4";
    public static final String NCNN_BLINK_MODEL = "ncnn_blink_model.bin";
    public static final String NCNN_HAVEVE_MODEL = "ncnn_havEve_model.bin";
    public static final String NCNN_TRACKING_WEIGHTS = "ncnn_tracking_weights.bin";
}
