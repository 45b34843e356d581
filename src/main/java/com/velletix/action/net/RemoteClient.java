/*
 * Sends the two liveness-server requests: the switch query and the upload of action images. Both
 * go through post, which runs a JSON POST on TaskExecutor's background threads. It always hands
 * the callback a string, the body of a 200 response or "" otherwise. The callback therefore runs
 * on a pool thread, not on the main thread.
 */
package com.velletix.action.net;

import com.velletix.action.util.TaskExecutor;
import com.velletix.camera.view.utils.XYAWLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 活体服务端请求：查询开关、上传动作图片。请求在后台线程执行。
 */
public class RemoteClient {
    private static final String BASE_URL = "https://api.vendor.example/entry/sdk/action";
    private static final String URL_SWITCH = BASE_URL + "/switch";
    private static final String URL_UPLOAD = BASE_URL + "/upload";
    /**
     * Applied to both the connect and the read, so a stalled server makes a request fail after 15
     * seconds at each stage.
     */
    private static final int TIMEOUT_MS = 15000;

    public static void requestSwitch(RemoteCallback callback) {
        // The switch query carries an empty JSON object as its body.
        post(URL_SWITCH, "{}", callback);
    }

    /**
     * @param base64Images 动作序列图片的Base64字符串
     */
    public static void sendRequest(List<String> base64Images, RemoteCallback callback) {
        String body;
        try {
            // Produces {"images":[...]} with one string per image, in list order.
            body = new JSONObject().put("images", new JSONArray(base64Images)).toString();
        } catch (Exception e) {
            XYAWLogger.e("sendRequest: " + e);
            // When the body cannot be built, the method returns without posting, so the callback
            // is never called.
            return;
        }
        post(URL_UPLOAD, body, callback);
    }

    /**
     * The callback gets the body of a 200 response, or "" on any failure.
     */
    private static void post(final String url, final String json, final RemoteCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Stays "" unless a 200 body is read, so a callback can treat "" as failure.
                String result = "";
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    // The body is sent as UTF-8, matching the charset declared in the header.
                    conn.getOutputStream().write(json.getBytes("UTF-8"));
                    // Only 200 counts. Any other code, including other 2xx codes, leaves the
                    // result as "".
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        in.close();
                        // Decodes the collected bytes as UTF-8 only after the whole stream has
                        // been read.
                        result = out.toString("UTF-8");
                    }
                } catch (Exception e) {
                    XYAWLogger.e("post " + url + ": " + e);
                } finally {
                    if (conn != null) {
                        // Disconnects on every path, whether it succeeds or throws.
                        conn.disconnect();
                    }
                }
                // Called after the connection is closed. A null callback only skips the report.
                if (callback != null) {
                    callback.onResponse(result);
                }
            }
        });
    }
}
