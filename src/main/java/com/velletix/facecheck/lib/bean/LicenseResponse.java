package com.velletix.facecheck.lib.bean;

/**
 * license校验返回结果
 */
public class LicenseResponse extends BaseResponse {
    /**
     * True when the server accepts the license; the check passes only when success is true too.
     */
    private boolean data;

    public boolean isData() {
        return data;
    }

    @Override
    public String toString() {
        return "LicenseResponse{" +
                "data=" + data +
                ", " + super.toString() +
                '}';
    }
}
