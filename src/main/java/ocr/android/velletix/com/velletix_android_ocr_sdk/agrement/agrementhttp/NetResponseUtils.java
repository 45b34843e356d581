/*
 * Sends two form POST requests to a fixed agreement service: one looks up the agreements for a
 * member, package, function and sub-product, and the other records a device's signed status. Each
 * public method starts a new plain thread that builds a form map and posts it as UTF-8 through
 * HttpUtils.postForm. The thread then logs the raw reply and hands it to responseBack. No state is
 * shared between calls, so several requests may run at once.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp;

import java.util.HashMap;
import java.util.Map;

import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.interf.NetResponseListener;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils.Loggers;
import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.HttpUtils;

public class NetResponseUtils {
    private static final String TAG = "NetResponseUtils";

    /**
     * Returns at once, and the reply reaches listener.responseResult later on the new thread, not
     * the caller's thread, so a listener that updates views must switch to the main thread itself.
     */
    public static void requestAgrementSearch(final String member_id,
                                              final String package_name,
                                              final String function_code,
                                              final String sub_product_type,
                                              final NetResponseListener listener) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<String, String>();
                map.put("member_id", member_id);
                map.put("package_name", package_name);
                map.put("function_code", function_code);
                map.put("sub_product_type", sub_product_type);
                String strUrl = "https://api.ocrvendor.example/entry/sdk/protocol";
                // The string from postForm is logged and passed on unparsed.
                String strResult = HttpUtils.postForm(strUrl,map, "utf-8");
                Loggers.i(TAG,"requestAgrementSearch: strResult="+strResult);
                responseBack(listener, strResult);
            }
        }).start();
    }

    /**
     * Same flow as requestAgrementSearch but keyed by device_id, with signed_status and operator
     * added to the form.
     */
    public static void requestSaveAgrement(final String device_id,
                                            final String function_code,
                                            final String sub_product_type,
                                            final String signed_status,
                                            final String operator,
                                            final NetResponseListener listener) {


        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<String, String>();
                map.put("device_id", device_id);
                map.put("function_code", function_code);
                map.put("signed_status", signed_status);
                map.put("operator", operator);
                map.put("sub_product_type", sub_product_type);
                String strUrl = "https://api.ocrvendor.example/entry/sdk/pushProtocol";
                String strResult = HttpUtils.postForm(strUrl,map, "utf-8");
                Loggers.i(TAG,"requestSaveAgrement: strResult="+strResult);
                responseBack(listener, strResult);
            }
        }).start();

    }


    /**
     * A null listener makes the request fire-and-forget: the reply is still logged and then
     * dropped.
     */
    private static void responseBack(NetResponseListener listener,String result) {

        if (listener == null) {
            return;
        }
        listener.responseResult(result);

    }





}
