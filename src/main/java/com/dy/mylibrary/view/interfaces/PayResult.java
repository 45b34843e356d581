/*
 * Copies resultStatus and result from a pay result map; a null map or a missing key leaves the
 * value null.
 */
package com.dy.mylibrary.view.interfaces;

import java.util.Map;

/**
 * description: 支付宝支付结果
 * resultStatus "9000" 为支付成功
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
