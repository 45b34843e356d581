/*
 * Blocking HTTP helpers built on HttpURLConnection, with 15-second connect and read timeouts.
 * httpGet fetches a URL and returns the body or null. postForm and getForm encode a map with
 * buildQuery, send it as a form body or as a query string, and return the body on status 200 or
 * the string "-1" otherwise. Each request disconnects its connection in finally and reads the body
 * through readStreamAndClose. Failures are logged rather than thrown, so callers must test for
 * null or "-1".
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson;

import android.accounts.NetworkErrorException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import ocr.android.velletix.com.velletix_android_ocr_sdk.util.Logger;

public class HttpUtils {
    /**
     * 默认的字符集
     */
    private static final String DEFAULT_CHARSET = "utf-8";
    /**
     * POST请求
     */
    private static final String METHOD_POST = "POST";
    /**
     * GET请求
     */
    private static final String METHOD_GET = "GET";
    /**
     * 表示请求类型的头字段
     */
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    /**
     * 表单类型的头字段的值
     */
    private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";
    /**
     * 读取的超时时间
     */
    private static final int READ_TIMEOUT_MS = 15000;

    /**
     * 连接的超时时间
     */
    private static final int CONNECT_TIMEOUT_MS = 15000;

    /**
     * 读取流，返回字符串
     */
    public static String readStream(InputStream inputStream) throws IOException {
        // Reads in 1024-byte chunks until -1 and decodes with the platform default charset. An
        // IOException is logged and thrown on, so a cut-off body is never returned. Unlike
        // readStreamAndClose, the stream is left open.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Logger.printException(e);
            throw e;
        }
        byte[] data = bos.toByteArray();
        return new String(data);
    }

    /**
     * 发送一个Get请求
     */
    public static String httpGet(String urlPath) {
        // A non-200 status is turned into an exception so the single catch handles it; any failure
        // returns null, not "-1" as the form methods do.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            //设置请求方式
            connection.setRequestMethod(METHOD_GET);
            //设置读取连接的超时时间
            connection.setReadTimeout(READ_TIMEOUT_MS);
            //设置连接的超时时间
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            //从连接中获取结果
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                return readStreamAndClose(inputStream);
            } else {
                throw new NetworkErrorException("response status is " + responseCode);
            }
        } catch (Exception e) {
            Logger.printException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    public static String postForm(String urlPath, Map<String, String> params) {
        // Delegates with UTF-8 as the charset for encoding parameter values.
        return postForm(urlPath, params, DEFAULT_CHARSET);
    }

    /**
     * @param urlPath 请求地址
     * @param params  参数
     * @return 返回请求结果的字符串格式
     */
    public static String postForm(String urlPath, Map<String, String> params, String charset) {
        // 组拼参数
        StringBuffer param = buildQuery(params, charset);
        // Values are percent-encoded but keys are appended raw, so non-ASCII keys are turned into
        // bytes with the platform default charset here.
        byte[] bytes = param.toString().getBytes();
        HttpURLConnection conn = null;
        try {
            Logger.debug("urlPath--->" + urlPath);
            Logger.debug("params--->" + params.toString());

            URL url = new URL(urlPath);
            conn = (HttpURLConnection) url.openConnection();
            // 允许连接提交信息
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setDoInput(true);
            // setDoOutput must be set before getOutputStream for the connection to send a request
            // body.
            conn.setDoOutput(true);
            conn.setRequestMethod(METHOD_POST);
            // 不缓存
            conn.setUseCaches(false);
            conn.setRequestProperty(HEADER_CONTENT_TYPE, FORM_CONTENT_TYPE);
            // 写入参数
            OutputStream outputStream = conn.getOutputStream();
            // The body has to be written and its stream closed before getResponseCode, which sends
            // the request and waits for the reply.
            outputStream.write(bytes);
            outputStream.close();

            //获得响应信息
            int response = conn.getResponseCode();
            //http成功状态码是200
            if (response == 200) {
                // Only exactly 200 counts; any other status, other 2xx codes included, falls
                // through to "-1".
                return readStreamAndClose(conn.getInputStream());
            }
        } catch (IOException e) {
            // Only IOException is caught; a malformed URL is one too, so it also ends in "-1".
            Logger.error("err: " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return "-1"; // 发送失败
    }

    /**
     * Joins key=value pairs with '&' in the map's iteration order, encoding only the values: {a="x
     * y"} gives a=x+y. An empty map makes deleteCharAt(-1) throw; that is logged and the empty
     * buffer returned. A failure part-way keeps the pairs already appended, trailing '&' included.
     */
    public static StringBuffer buildQuery(Map<String, String> params, String charset) {
        // 组装参数
        StringBuffer param = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                param.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), charset)).append("&");
            }
            param.deleteCharAt(param.length() - 1);
        } catch (Exception e) {
            Logger.printException(e);
        }
        return param;
    }

    /**
     * 读取流并关闭流
     */
    private static String readStreamAndClose(InputStream inputStream) throws IOException {
        // Reads to the end of the stream and then closes it; bos.toString decodes with the
        // platform default charset, whatever charset the request used.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        inputStream.close();
        String res = bos.toString();
        bos.close();
        return res;
    }

    public static String getForm(String urlPath, Map<String, String> params) {
        return getForm(urlPath, params, DEFAULT_CHARSET);
    }

    /**
     * @param urlPath 请求地址
     * @param params  参数
     * @return 返回请求结果的字符串格式
     */
    public static String getForm(String urlPath, Map<String, String> params, String charset) {
        // 组拼参数
        StringBuffer param = buildQuery(params, charset);
        HttpURLConnection conn = null;
        try {
            Logger.debug("urlPath--->" + urlPath);
            Logger.debug("params--->" + params.toString());

            // 参数放在地址的查询串里，GET不带请求体
            URL url = new URL(param.length() > 0 ? urlPath + "?" + param : urlPath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setDoInput(true);
            conn.setRequestMethod(METHOD_GET);
            // 不缓存
            conn.setUseCaches(false);
            conn.setRequestProperty(HEADER_CONTENT_TYPE, FORM_CONTENT_TYPE);

            //获得响应信息
            int response = conn.getResponseCode();
            //http成功状态码是200
            if (response == 200) {
                return readStreamAndClose(conn.getInputStream());
            }
        } catch (IOException e) {
            Logger.error("err: " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return "-1"; // 发送失败
    }
}
