/*
 * Holds the server endpoint strings and a default network error code used by the agreement code.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils;

/**
 * 工程描述：分场合常量
 */
public class Constant {

    private static final String QAS_URL = "http://qas.provider.example/";
    private static final String TEST_URL =  "https://test.provider.example/";
    private static final String PRO_URL = "https://api.provider.example/";

    /**
     * Both endpoints are built on the production base, so the environment they target is set by
     * this prefix alone.
     */
    public static final String URL_VELLETIX_AGREMENT_SAVE = PRO_URL + "entry/sdk/pushProtocol";
    public static final String URL_VELLETIX_AGREMENT_SEACH = PRO_URL + "entry/sdk/protocol";

    /** 错误码 （接口错误码以实际字段出发 不添加到这里）*/
    public final static String DEFAULT_NETWORK_ERROR = "-1";//网络异常
}
