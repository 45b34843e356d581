package com.sensetime.senseid.sdk.ocr.id;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * Stand-in for the SenseTime OCR engine's ID-card scan callback.
 */
public interface OnIdCardScanListener {

    void onOnlineCheckBegin();

    void onOneSideSuccess(IdCardInfo result);

    void onSuccess(String requestId, IdCardInfo result);

    void onError(String requestId, ResultCode resultCode);
}
