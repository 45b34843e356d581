package com.dy.backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** One request to the backend replacement: its form fields, uploaded files and the token's user. */
public class Request {

    /** An uploaded file of a multipart form. */
    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String path;
    public final Map<String, String> fields = new HashMap<>();
    public final Map<String, Upload> files = new HashMap<>();
    public final Backend backend;

    public Request(Backend backend, String path) {
        this.backend = backend;
        this.path = path;
    }

    /** The field's value, "" when it is absent. */
    public String field(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    /** The field's value; refuses with the message when it is empty. */
    public String need(String name, String refusal) {
        String value = field(name).trim();
        if (value.isEmpty()) {
            throw new Refusal(refusal);
        }
        return value;
    }

    /** The field as an int, or the fallback when it is absent or not a number. */
    public int number(String name, int fallback) {
        try {
            return Integer.parseInt(field(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public Upload file(String name) {
        return files.get(name);
    }

    /** The user whose token came with the request; refuses with "0000" without a valid one. */
    public User user() {
        User user = backend.userOfToken(fields.get("token"));
        if (user == null) {
            throw new Refusal("0000", "登录已失效，请重新登录");
        }
        return user;
    }

    void readQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                fields.put(Backend.decode(pair), "");
            } else {
                fields.put(Backend.decode(pair.substring(0, eq)), Backend.decode(pair.substring(eq + 1)));
            }
        }
    }

    void readBody(String contentType, byte[] body) {
        if (contentType.startsWith("multipart/")) {
            readMultipart(contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), body);
        } else {
            readQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body at its boundary; each part is a field or, with a filename, a file. */
    private void readMultipart(String boundary, byte[] body) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < data.length && data[partStart] == '-' && data[partStart + 1] == '-') {
                break;
            }
            int next = indexOf(data, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(data, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (name != null && filename != null) {
                    files.put(name, new Upload(filename, content));
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
