/*
 * Static helpers that send HTTP requests through xUtils: each copies a URL and an optional
 * parameter map into RequestParams, sets a 60-second connect timeout, starts the request with
 * x.http() and returns the Cancelable so the caller can abort it. Results reach the caller only
 * through the given callback. Most helpers also log a "url?key=value&" string built from the same
 * map.
 */
package com.dy.mylibrary.base.http.xuil;

import android.util.Log;

import com.dy.mylibrary.utils.LogUtil;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XUtil {

    public static <T> Callback.Cancelable Get(String urlStr, Map<String, String> parmas,
                                              Callback.CommonCallback<T> callback){
        String urls = urlStr.replaceAll(" ", "");
        // The log string follows keySet order and always ends with a separator: {a=1} gives
        // "...?a=1&", and a null value prints as "null".
        String str = "接口地址:" + urls + "?";
        RequestParams params = new RequestParams(urls);
        // 60 * 1000 = 60000 ms, and it covers connecting only.
        params.setConnectTimeout(60 * 1000);
        if (parmas != null) {
            for (String s : parmas.keySet()) {
                String value = parmas.get(s);
                params.addQueryStringParameter(s, value);
                str += s + "=" + value + "&";
            }
        }
        // The request is started before the log line is written.
        Callback.Cancelable cancelable = x.http().get(params, callback);
        Log.e("", str);
        return cancelable;

    }

    public static void Get(String url,MyCallBack<String > myCallBack){

    }


    public static <T> Callback.Cancelable Post(String urlStr, Map<String, Object> parmas,
                                               Callback.CommonCallback<T> callback) {
        String urls = urlStr.replaceAll(" ", "");
        String  str = "接口地址:" + urls + "?";
        RequestParams params = new RequestParams(urls);
        params.setConnectTimeout(60 * 1000);
        if (parmas != null) {
            for (String s : parmas.keySet()) {
                Object value = parmas.get(s);
                // addParameter takes any Object, unlike the query-string call used by Get.
                params.addParameter(s, value);
                str += s + "=" + value + "&";
            }
        }
        Callback.Cancelable cancelable = x.http().post(params, callback);
        LogUtil.e("", str);
        return cancelable;

    }


    public static <T> Callback.Cancelable postUrl(String urlStr, Map<String, Object> parmas,
                                                  Callback.CommonCallback<T> callback) {
        // Same as Post except the URL keeps its spaces.
        String urls = urlStr;
        String str = "接口地址:" + urls + "?";
        RequestParams params = new RequestParams(urls);
        params.setConnectTimeout(60 * 1000);
        if (parmas != null) {
            for (String s : parmas.keySet()) {
                Object value = parmas.get(s);
                params.addParameter(s, value);
                str += s + "=" + value + "&";
            }
        }
        Callback.Cancelable cancelable = x.http().post(params, callback);
        LogUtil.e("", str);
        return cancelable;

    }

    /**
     * Like postUrl, but the map holds only String values.
     */
    public static <T> Callback.Cancelable PostWithSign(String urlStr, Map<String, String> parmas,
                                                       Callback.CommonCallback<T> callback) {
        String urls = urlStr;
        String str = "接口地址:" + urls + "?";
        RequestParams params = new RequestParams(urls);
        params.setConnectTimeout(60 * 1000);
        String s1 = "";
        if (parmas != null) {
            for (String s : parmas.keySet()) {
                String value = parmas.get(s);
                params.addParameter(s, value);
                s1 += value;

                str += s + "=" + value + "&";
            }
        }
        Callback.Cancelable cancelable = x.http().post(params, callback);
        Log.e("", str);
        return cancelable;

    }

    public static <T> Callback.Cancelable UpLoadFile(String url, Map<String, Object> map,
                                                     Callback.CommonCallback callback) {
        // replace matches the space literally, so the result is the same as the replaceAll calls
        // above.
        String urls = url.replace(" ", "");
        String str = "接口地址:" + urls + "?";
        RequestParams params = new RequestParams(urls);
        params.setConnectTimeout(60 * 1000);
        if (map != null) {
            for (String key : map.keySet()) {
                Object value = map.get(key);
                params.addParameter(key, value);
                str += key + "=" + value + "&";

            }
        }
        // Multipart encoding sends the parameters as form-data parts, which is how xUtils uploads
        // File values placed in the map.
        params.setMultipart(true);
        Callback.Cancelable cancelable = x.http().post(params, callback);
        Log.e("", str);
        return cancelable;


    }

    public static <T> Callback.Cancelable DownLoadFile(String url, String saveFilePath,
                                                       Callback.CommonCallback callback) {
        // No space stripping and no logging here; the URL goes to xUtils as given.
        RequestParams params = new RequestParams(url);

        params.setConnectTimeout(60 * 1000);
        params.setSaveFilePath(saveFilePath);
        // Auto-resume lets xUtils continue a partly downloaded file at saveFilePath rather than
        // start over.
        params.setAutoResume(true);
        Callback.Cancelable cancelable = x.http().get(params, callback);
        return cancelable;
    }

}
