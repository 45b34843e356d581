// Stand-in for VelleTixSDK, the Velletix big-data (bill query) SDK (not served by any registry).
// start checks the parameters, then opens a task at the service host, an example domain that
// does not resolve, so the callback hears the failure; it shows no screens of its own.
package com.velletix.bigdata;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.callback.XYBDResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class VelleTixSDK {
    private static final String URL_TASK = "https://bigdata.vendor.example/task/start";
    private static VelleTixSDK instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized VelleTixSDK getInstance() {
        if (instance == null) {
            instance = new VelleTixSDK();
        }
        return instance;
    }

    /**
     * Answers on the main thread: a parameter error or the service's answer through onCallBack,
     * a failure to reach the service through onError.
     */
    public void start(Activity activity, StartParams params, final XYBDResultCallback callback) {
        if (params == null || params.getType() == null || params.getType().isEmpty()) {
            callback.onCallBack(new VelletixCallBackData("C0001", "查询类型不能为空"));
            return;
        }
        if (params.getTaskId() == null || params.getTaskId().length() != 32) {
            callback.onCallBack(new VelletixCallBackData("C0002", "任务号须为32位"));
            return;
        }
        Map<String, String> body = new LinkedHashMap<>();
        body.put("type", params.getType());
        body.put("task_id", params.getTaskId());
        body.put("package_name", activity.getPackageName());
        final String json = new Gson().toJson(body);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final VelletixCallBackData data = new Gson().fromJson(post(json), VelletixCallBackData.class);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCallBack(data);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static String post(String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(URL_TASK).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.getOutputStream().write(json.getBytes("UTF-8"));
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("bill query service answered " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int len; (len = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
