/*
 * Converts between Java values and JSON. fromJson2 and toJson2 hand the work to a new Gson on each
 * call. The other methods build org.json trees, with wrapValue deciding for each element whether
 * to recurse into collections, arrays and maps, keep a scalar, stringify another java.* object or
 * drop it as null.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonConverter {

    /**
     * Gson's exceptions for malformed input reach the caller unhandled.
     */
    public static <T> T fromJson2(String jsonString, Type type) {
        return new Gson().fromJson(jsonString, type);
    }

    public static String toJson2(Object entity) {
        return new Gson().toJson(entity);
    }

    /**
     * A null collection gives an empty array; each element goes through wrapValue, so unsupported
     * elements become null entries.
     */
    public static JSONArray collectionToJsonArray(Collection<?> val) {
        JSONArray array = new JSONArray();
        if (val != null) {
            Iterator<?> it = val.iterator();
            while (it.hasNext()) {
                Object el = it.next();
                array.put(wrapValue(el));
            }
        }
        return array;
    }

    /**
     * Returns null when the text is not a JSON object: "[1]" fails the cast and "{" fails to
     * parse, and the exception is printed rather than thrown.
     */
    public static JSONObject parseJsonObject(String src) {
        JSONObject jsonObject = null;
        JSONTokener tokener = new JSONTokener(src);
        try {
            jsonObject = (JSONObject) tokener.nextValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject mapToJsonObject(Map<?, ?> val) {
        JSONObject object = new JSONObject();
        Iterator<?> it = val.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();
            // A non-String key throws ClassCastException here; reached through wrapValue, that is
            // caught and the whole map becomes null.
            String key = (String) entry.getKey();
            if (key == null) {
                throw new NullPointerException("key == null");
            }
            try {
                // A null wrapped value makes put remove the key, so unsupported values leave no
                // entry in the object.
                object.put(key, wrapValue(entry.getValue()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public static JSONArray arrayToJsonArray(Object val) throws JSONException {
        // Anything other than an array is rejected; primitive arrays are read through reflection,
        // so int[] {1, 2} becomes [1,2].
        if (!val.getClass().isArray()) {
            throw new JSONException("Not a primitive data: " + val.getClass());
        }
        int length = Array.getLength(val);
        JSONArray result = new JSONArray();
        for (int i = 0; i < length; i++) {
            result.put(wrapValue(Array.get(val, i)));
        }
        return result;
    }

    private static Object wrapValue(Object el) {
        if (el == null) {
            return null;
        }
        if ((el instanceof JSONArray) || (el instanceof JSONObject)) {
            return el;
        }
        try {
            if (el instanceof Collection) {
                return collectionToJsonArray((Collection<?>) el);
            } else if (el.getClass().isArray()) {
                return arrayToJsonArray(el);
            } else if (el instanceof Map) {
                return mapToJsonObject((Map<?, ?>) el);
            } else if (el instanceof Boolean || el instanceof Byte || el instanceof Character || el instanceof Double ||
                    el instanceof Float || el instanceof Integer || el instanceof Long || el instanceof Short ||
                    el instanceof String) {
                return el;
            } else if (el.getClass().getPackage().getName().startsWith("java.")) {
                return el.toString();
            } else {
                // Objects from any other package, app entities included, are not converted and
                // become null.
                return null;
            }
        } catch (Exception e) {
            // Any failure during recursion drops the whole value as null instead of throwing.
            return null;
        }
    }
}
