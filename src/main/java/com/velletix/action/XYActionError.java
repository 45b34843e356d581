package com.velletix.action;

import java.util.Locale;

/**
 * 识别时出现的错误
 */
public final class XYActionError {
    /// 未知错误
    public static final int UNKNOWN = 1001;
    /// 参数错误
    public static final int WRONG_ARGS = 1002;
    /// 引擎忙
    public static final int BUSY = 1009;
    /// 已取消
    public static final int CANCELED = 1010;
    /// sdk校验失败
    public static final int SDK_CHECK_FAIL = 1014;
    /// 动作采集失败，活体认证
    public static final int ALIVE_ACTION_FAILED = 1015;
    /// 超时
    public static final int TIMEOUT = 1016;
    /// 长时间未检测到人像
    public static final int ACTION_FAILED_NO_FACE = 1017;
    /// 动作幅度过大
    public static final int ACTION_BIG = 1018;
    /// 动作有误，请重新录制
    public static final int FAILED_ACTION_ERROR = 1019;
    /// 动作有误，未采集到人脸
    public static final int FAILED_ACTION_NO_FACE = 1021;
    /// 模型文件不存在
    public static final int FAILED_ERROR_MODELFILE_EMPTY = 1007;
    /// 模型文件不正确
    public static final int FAILED_ERROR_MODELFILE_DATA_ERROR = 1008;
    /// prepare函数没有成功执行
    public static final int NOT_PREPARED = 1102;
    private int errorCode;
    private String errorDescription;

    public XYActionError(int errorCode) {
        this.errorCode = errorCode;
        // The description is built once here; no setters change it later.
        this.errorDescription = buildMessage(errorCode, "");
    }

    public XYActionError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.errorDescription = buildMessage(errorCode, message);
    }

    /**
     * message is only used in the WRONG_ARGS text. For every other code it is ignored, and engine
     * messages passed with SDK_CHECK_FAIL are not shown.
     */
    private String buildMessage(int errorCode, String message) {
        String result;
        switch (errorCode) {
            case XYActionError.FAILED_ACTION_NO_FACE:
                result = "未采集到人脸";
                break;
            case XYActionError.WRONG_ARGS:
                result = "参数缺失:" + message;
                break;
            case XYActionError.NOT_PREPARED:
                result = "未准备好，需要先调用相应的prepare方法.";
                break;
            case XYActionError.FAILED_ERROR_MODELFILE_EMPTY:
                result = "模型文件不存在";
                break;
            case XYActionError.FAILED_ERROR_MODELFILE_DATA_ERROR:
                result = "模型数据不合法";
                break;
            case ALIVE_ACTION_FAILED:
                result = "动作检测失败";
                break;
            case BUSY:
                result = "引擎忙";
                break;
            case CANCELED:
                result = "已取消";
                break;
            case SDK_CHECK_FAIL:
                result = "SDK校验失败";
                break;
            case ACTION_FAILED_NO_FACE:
                result = "长时间未检测到人像";
                break;
            case TIMEOUT:
                result = "检测超时";
                break;
            case ACTION_BIG:
                result = "动作幅度过大";
                break;
            case FAILED_ACTION_ERROR:
                result = "请按要求做动作";
                break;
            // Codes without a case, including UNKNOWN (1001) and any unlisted number, get the
            // generic unknown-error text.
            default:
                result = "未知错误";
                break;
        }
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        // Description followed by the code, e.g. TIMEOUT prints as "检测超时(1016)".
        return String.format(Locale.getDefault(), "%s(%d)", errorDescription, errorCode);
    }
}
