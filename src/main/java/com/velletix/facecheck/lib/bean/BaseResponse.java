/*
 * Abstract serializable base for responses that carry a success flag plus an error code and
 * message. Subclasses such as FaceCheckResponse add their own payload.
 */
package com.velletix.facecheck.lib.bean;

import java.io.Serializable;

/**
 * 基础响应结果
 */
public abstract class BaseResponse implements Serializable {
    private String errorCode;
    private String errorMsg;
    private boolean success;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        // A null code is stored as an empty string, so after this setter runs getErrorCode never
        // returns null; before any call the field is still null.
        this.errorCode = null == errorCode ? "" : errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = null == errorMsg ? "" : errorMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "success=" + success +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
