package com.sensetime.senseid.sdk.ocr.bank;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * Stand-in for the SenseTime OCR engine's bank-card scan callback.
 */
public interface OnBankCardScanListener {

    void onSuccess(String requestId, BankCardInfo info);

    void onError(String requestId, ResultCode resultCode);

    void onOnlineCheckBegin();
}
