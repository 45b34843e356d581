/*
 * Shared constants for the SDK's requests: a base URL, endpoint paths, response keys, host choices
 * and a whole-flow timeout.
 */
package com.velletix.facecheck.lib.util;

public class XYConstant {

    /**
     * Not final and set equal to PRO_URL, so callers can reassign it to TEST_URL or QAS_URL.
     */
    public static String Base_URL = "https://api.vendor.example";//url前缀
    public static String API_CHECK_LICENSE = "/entry/sdk/checkLicense";
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";

    public static final String TEST_URL = "https://test.vendor.example";
    public static final String PRO_URL = "https://api.vendor.example";
    public static final String QAS_URL = "http://qas.vendor.example";

    public static final int DEFAULT_LIMIT_TOTAL_TIME_FACE = 20000; //整个流程超时时间

    /**
     * 加解密key--ocr
     */
    public static final String ENCRYPT_KEY_AES_OCR = "YOUR_OCR_AES_KEY";

    public static final String URL_ASSESSMENT = "/entry/sdk/auth/rlbd";//评估认证请求

    public static final String URL_CALLBACK = "/entry/sdk/callback";


}
