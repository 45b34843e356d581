/*
 * Recognition callbacks: one for an error code and message, one for a successful result.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.Interface;

import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.XinyanOcrBankCardCallBackData;
import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.XinyanOcrIdCardCallBackData;

/**
 * 识别结果回调。成功时身份证或银行卡信息其一为null。
 */
public interface OnOcrResultListener {

    void onFailedCallBack(String errorCode, String errorMsg);

    /**
     * Both info objects arrive in one call, and the caller checks which one is non-null to know
     * whether a bank card or an ID card was read.
     */
    void onSuccessCallBack(XinyanOcrIdCardCallBackData.IdCardInfo idCardInfo,
                           XinyanOcrBankCardCallBackData.BankCardInfo bankCardInfo,
                           String code, String msg);
}
