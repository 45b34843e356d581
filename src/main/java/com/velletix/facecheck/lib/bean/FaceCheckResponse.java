/*
 * Face-check response: the inherited success and error fields plus an XYResultInfo payload, which
 * stays null until setData is called.
 */
package com.velletix.facecheck.lib.bean;

/**
 * 人脸检测返回结果
 */
public class FaceCheckResponse extends BaseResponse {
    private XYResultInfo data;

    public XYResultInfo getData() {
        return data;
    }

    public void setData(XYResultInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FaceCheckResponse{" +
                "data=" + data +
                '}';
    }
}
