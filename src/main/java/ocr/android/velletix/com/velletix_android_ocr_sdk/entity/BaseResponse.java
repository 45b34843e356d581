/*
 * Shared status fields for reply beans; with no setters, values come from JSON parsing, and
 * success is false unless the reply sets it.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.entity;

/**
 * 基础响应结果
 */
public abstract class BaseResponse {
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
}
