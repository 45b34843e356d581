package com.velletix.facecheck.lib.interfaces;

import com.velletix.facecheck.lib.bean.XYFaceCheckType;

/**
 * 预览后回调
 */
public interface OnXYPreviewListener {
    /**
     * 人脸检测成功，截屏成功
     */
    void onSuccess();

    /**
     * @param error errorCode
     * @param msg   errorMsg
     */
    void onFailure(String error, String msg);

    /**
     * 动作类型切换
     */
    void onTypeChanged(XYFaceCheckType type);
}
