package com.velletix.facecheck.lib.interfaces;

import com.velletix.facecheck.lib.bean.XYResultInfo;

/**
 * 认证结果监听器
 */
public interface OnXYFaceCheckListener {
    /**
     * 认证结果回调
     *
     * @param result 结果信息
     */
    void onCallBack(XYResultInfo result);
}
