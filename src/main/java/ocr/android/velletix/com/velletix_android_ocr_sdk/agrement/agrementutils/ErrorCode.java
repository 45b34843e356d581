/*
 * Enumerates SDK result codes, each pairing a code string with a message text; the getters read
 * them and toString prints both.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils;

/**
 * 常用code
 */
public enum ErrorCode {

  /**
   * The only constant whose message is empty.
   */
  CODE_00000("00000", ""),
  CODE_C0000("C0000","用户取消"),
  CODE_C0001("C0001","活体检测失败"),
  CODE_C0002("C0002","初始化参数错误"),
  CODE_C0003("C0003","识别失败，请重试"),
  CODE_C0005("C0005","设备指纹信息缺失"),
  CODE_C0006("C0006","初始化参数错误，商户号不能为空"),
  CODE_C0007("C0007","初始化参数错误，终端号不能为空"),
  CODE_C0008("C0008","初始化参数错误，license不能为空"),
  CODE_C0009("C0009","初始化参数错误，订单号不能为空"),
  CODE_C0010("C0010","初始化参数错误，身份证号码有误"),
  CODE_C0011("C0011","初始化参数错误，姓名有误"),
  CODE_C1015("C1015","网络连接超时，请稍后重试"),
  CODE_C1019("C1019","处理异常"),
  CODE_C2001("C2001","活体检测内部发生错误"),
  CODE_C2002("C2002","用户手动取消扫描"),
  CODE_C9999("C9999","用户未授权协议");

  private String errorCode;
  private String errorMsg;

  ErrorCode(String errorCode,String errorMsg){
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  /**
   * Enum constants are single shared instances, so these setters change the code or message for
   * every later user of that constant in the process.
   */
  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  @Override public String toString() {
    return "ErrorCode{" +
        "errorCode='" + errorCode + '\'' +
        ", errorMsg='" + errorMsg + '\'' +
        '}';
  }
}
