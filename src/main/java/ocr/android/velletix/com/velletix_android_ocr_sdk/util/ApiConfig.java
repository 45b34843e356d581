/*
 * Process-wide static holders for the SDK's request paths, version strings and credentials.
 * apiKey, apiSecret, licenseCheckPath and maxImageSizeKb are mutable public statics, so the last
 * value set is what every later reader sees; the other fields are constants.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.util;

/**
 * 接口路径与密钥。apiKey和apiSecret由VelletixOCRSDK.setApiKey/setApiSecretor设置。
 */
public class ApiConfig {
    public static String apiKey = "";
    public static String apiSecret = "";
    //授权证书校验
    public static String licenseCheckPath = "/ocr/license/check";
    //拍照图片压缩上限(kb)
    public static int maxImageSizeKb = 200;

    //身份证扫描授权
    public static final String LICENSE_KEY = "";
    public static final String LICENSE_SECRET = "";

    public static final String SDK_VERSION = "1.0.0";
    public static final String API_VERSION = "1.0.0";
    //银行卡照片识别
    public static final String OCR_PATH = "/ocr/bankcard";
    //身份证照片识别
    public static final String OCR_UPLOAD_PATH = "/ocr/idcard";
    //身份证扫描记录上传
    public static final String OCR_QUERY_PATH = "/ocr/idcard/record";
    //银行卡扫描记录上传
    public static final String UPLOAD_RECORD_PATH = "/ocr/bankcard/record";
}
