// Stand-in for RxHttp 1.1.x (rxhttp.wrapper.utils.GsonUtil): JSON to object through Gson.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T getObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
