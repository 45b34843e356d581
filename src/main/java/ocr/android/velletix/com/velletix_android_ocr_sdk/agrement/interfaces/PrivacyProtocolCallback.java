package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.interfaces;

/**
 * Result of a protocol request: a code and its message, on success and on error alike.
 */
public interface PrivacyProtocolCallback {
    void onError(String code, String msg);
    void onSuccess(String code, String msg);
}
