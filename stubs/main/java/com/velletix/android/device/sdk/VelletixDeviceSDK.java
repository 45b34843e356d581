// Stand-in for VelletixDeviceSDK, the Velletix device-fingerprint service (not served by any
// registry). It gathers a few device facts and posts them to the service host, an example
// domain that does not resolve, so the listener hears the failure; it shows no protocol view.
package com.velletix.android.device.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velletix.android.device.sdk.interfaces.OnDeviceListener;
import com.velletix.android.device.sdk.request.DeviceReq;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class VelletixDeviceSDK {
    private static final String URL_PRO = "https://device.vendor.example/device/collect";
    private static final String URL_TEST = "https://test.device.vendor.example/device/collect";
    private static VelletixDeviceSDK instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean isTest;
    private volatile OnDeviceListener listener;

    public static synchronized VelletixDeviceSDK getInstance() {
        if (instance == null) {
            instance = new VelletixDeviceSDK();
        }
        return instance;
    }

    public void init(Context context, Map<String, Object> params, boolean isTest) {
        this.context = context.getApplicationContext();
        this.isTest = isTest;
    }

    public void setProtocolViewFlag(boolean show) {
    }

    public void setOnDeviceListener(OnDeviceListener listener) {
        this.listener = listener;
    }

    /**
     * Runs in the background; the listener set at the time of the answer gets it on the main
     * thread.
     */
    public void execute(final String memberId, Map<String, Object> params) {
        final DeviceReq req = new DeviceReq(memberId, context.getPackageName(), Build.BRAND, Build.MODEL,
                Build.VERSION.RELEASE);
        final String url = isTest ? URL_TEST : URL_PRO;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = post(url, new Gson().toJson(req));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.callback(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String post(String url, String json) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.getOutputStream().write(json.getBytes("UTF-8"));
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return failure("HTTP_" + code, "device service answered " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return failure("NETWORK", String.valueOf(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String failure(String code, String msg) {
        try {
            return new JSONObject().put("success", false).put("errorCode", code).put("errorMsg", msg).toString();
        } catch (Exception e) {
            return "{\"success\":false}";
        }
    }
}
