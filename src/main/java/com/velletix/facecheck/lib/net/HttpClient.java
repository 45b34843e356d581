/*
 * Sends one form-encoded POST synchronously and maps its outcome to a callback on the same thread.
 * post writes the buildForm body, checks for status 200, reads the body with read and parses it
 * with Gson into responseType. Network errors become C1015; a bad status, a parse error or an
 * empty result become C1019.
 */
package com.velletix.facecheck.lib.net;

import com.google.gson.Gson;
import com.velletix.facecheck.lib.util.ErrorCode;
import com.velletix.facecheck.lib.util.Loggers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单方式POST请求，返回的json按指定类型解析。请求在调用线程上同步执行，
 * 回调也在该线程上发生，所以调用方需在子线程中使用。
 */
public class HttpClient {
    /**
     * Used for both connect and read, so each phase may wait up to 15 seconds before a timeout
     * ends in C1015.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Exactly one callback is made: a connection or read failure gives C1015, any other status
     * than 200 or a body that does not parse gives C1019.
     */
    public static <T> void post(String url, Map<String, String> params, Class<T> responseType, ResponseCallback<T> callback) {
        T response;
        HttpURLConnection conn = null;
        try {
            Loggers.i(Loggers.TAG_NET, "post: url=" + url);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Writing the body sends the request, and getResponseCode below then waits for the
            // answer.
            conn.getOutputStream().write(buildForm(params).getBytes("UTF-8"));
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callback.onError(ErrorCode.CODE_C1019);
                return;
            }
            String body = read(conn.getInputStream());
            Loggers.i(Loggers.TAG_NET, "post: body=" + body);
            // Gson returns null for an empty body, which is reported as C1019 after the connection
            // is closed.
            response = new Gson().fromJson(body, responseType);
        } catch (IOException e) {
            Loggers.eThird("post: " + e);
            callback.onError(ErrorCode.CODE_C1015);
            return;
        } catch (Exception e) {
            Loggers.eThird("post: " + e);
            callback.onError(ErrorCode.CODE_C1019);
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (response == null) {
            callback.onError(ErrorCode.CODE_C1019);
        } else {
            callback.onSuccess(response);
        }
    }

    /**
     * Values are URL-encoded as UTF-8, with null turned into an empty string, and keys are
     * appended as given; for example {a:"x y", b:null} gives "a=x+y&b=" in the map's iteration
     * order.
     */
    private static String buildForm(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            form.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
