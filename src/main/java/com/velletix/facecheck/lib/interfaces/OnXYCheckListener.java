package com.velletix.facecheck.lib.interfaces;

/**
 * 校验结果监听器
 */
public interface OnXYCheckListener {
    /**
     * 校验结果回调
     *
     * @param code code
     * @param msg  msg
     */
    void onChecked(String code, String msg);
}
