package com.velletix.action;

import java.util.List;
import java.util.Map;

/**
 * 活体识别过程中的回调监听
 */
public interface XYActionListener {
    /**
     * 识别准备完成时的回调
     */
    void onReady();

    /**
     * 人脸状态改变时回调
     */
    void onStatusChanged(Map<String, Object> map);

    /**
     * 识别结束时回调
     *
     * @param result 识别结果
     */
    void onFinish(Map<String, Object> result);

    /**
     * 采集完毕时的回调
     *
     * @param images 采集的动作序列图片
     */
    void onCollectedImages(List<byte[]> images);
}
