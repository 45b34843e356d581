/*
 * Starts capture, then hands out the newest NV21 frame together with its width and height.
 */
package com.velletix.camera.view;

/**
 * 活体识别的视频帧来源
 */
public interface XYIVideoSource {
    /**
     * 开始采集
     */
    void start();

    /**
     * 取出最新的一帧（NV21），取出后清空；还没有新帧时返回null
     */
    byte[] takeFrame();

    int getFrameWidth();

    int getFrameHeight();
}
