/*
 * Callback that receives the raw reply string of an agreement request.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.interf;

public interface NetResponseListener {

    void responseResult(String result);
}
