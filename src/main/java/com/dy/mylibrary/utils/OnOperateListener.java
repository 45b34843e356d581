package com.dy.mylibrary.utils;

/**
 * description: 弹窗操作回调
 */
public interface OnOperateListener {
    /**
     * @param type  操作类型
     * @param msg   提示信息
     * @param value 操作结果值
     */
    void operate(int type, String msg, String value);
}
