/*
 * Sends the two agreement HTTP requests, each as a form POST encoded in UTF-8 on a newly started
 * thread. One fetches the agreement configuration for a merchant, package, function code and
 * product type. The other reports a signing status for a device. Each response string is logged
 * and handed to the listener, if one is given, on that same worker thread, so callers must switch
 * threads themselves before touching UI.
 */
package com.velletix.facecheck.lib.agrement.agrementhttp;

import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.interf.NetResponseListener;
import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.HttpUtils;
import com.velletix.facecheck.lib.util.Loggers;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求相关
 */
public class NetResponseUtils {
    private static final String TAG = "NetResponseUtils";
    /**请求接口 拿到协议*/
    public static void requestAgrementSearch(String memberId,String packageName,String funcCode,String subProductType,NetResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String urlStr = "https://api.provider.example/entry/sdk/protocol";
                // 参数
                Map<String,String> params = new HashMap<>();
                params.put("member_id", memberId);
                params.put("package_name", packageName);
                params.put("function_code", funcCode);
                params.put("sub_product_type", subProductType);
                // The result of postForm is passed on unchanged, and the listener decides what
                // counts as a failed request.
                String strResult = HttpUtils.postForm(urlStr, params, "utf-8");

                Loggers.i(TAG, "requestAgrementSearch: strResult="+strResult);
                responseBack(listener,strResult);
            }
        }).start();
    }

    /**记录用户同意 协议*/
    public static void requestSaveAgrement(String deviceId , String functionCode, String subProductType, String signedStatus, String operator, NetResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String urlStr = "https://api.provider.example/entry/sdk/pushProtocol";
                // 参数
                Map<String,String> params = new HashMap<>();
                params.put("device_id", deviceId);
                params.put("function_code", functionCode);
                params.put("signed_status", signedStatus);
                // AgrementSDK fills operator with the merchant number.
                params.put("operator", operator);
                params.put("sub_product_type", subProductType);
                String strResult = HttpUtils.postForm(urlStr, params, "utf-8");
                Loggers.i(TAG, "requestSaveAgrement: strResult="+strResult);
                responseBack(listener, strResult);
            }
        }).start();
    }

    /**
     * With a null listener the result is only logged, as happens for the signing report
     * AgrementSDK sends.
     */
    private static void responseBack(final NetResponseListener listener, String strResult) {
        if (listener == null)
            return;
        listener.responseResult(strResult);
    }


}
