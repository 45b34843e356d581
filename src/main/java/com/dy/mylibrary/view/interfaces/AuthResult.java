/*
 * Parses an auth result map: resultStatus is copied, and the result string is split on & into
 * key=value pairs, from which result_code and auth_code are kept.
 */
package com.dy.mylibrary.view.interfaces;

import java.util.Map;

/**
 * description: 支付宝授权结果
 * resultStatus "9000" 且 resultCode "200" 为授权成功; result 形如 key=value&key=value
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 是否去掉 result 中各值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String result = rawResult == null ? null : rawResult.get("result");
        // A null map or a missing result leaves resultCode and authCode null.
        if (result == null) return;
        for (String pair : result.split("&")) {
            // Splits at the first = only, so values may contain =; pairs without = are skipped,
            // and a repeated key keeps its last value.
            int index = pair.indexOf('=');
            if (index < 0) continue;
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // Removes one pair of surrounding double quotes: "abc" becomes abc, while a lone quote
            // character is left as it is.
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
