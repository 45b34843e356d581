package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.interfaces;

/**
 * Result of a protocol request. onError gets two strings, and onSuccess gets the protocol list and
 * order number.
 */
public interface PrivacyProtocolCallback {
    void onError(String ex, String msg);
    void onSuccess(String protocolList, String orderNo);
}
