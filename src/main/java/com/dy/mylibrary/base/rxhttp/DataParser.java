/*
 * Unwraps an RxHttp JSON response into its single data object: the raw body is logged, then parsed
 * with Gson into Data<T> using the runtime type mType. The inner data is returned only for status
 * "9999" with non-null data; otherwise ParseException is thrown.
 */
package com.dy.mylibrary.base.rxhttp;

import com.dy.mylibrary.utils.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.utils.GsonUtil;

@Parser(name = "DataParser")
public class DataParser<T> extends AbstractParser<T> {

    public DataParser() {
        super();
    }

    public DataParser(Type type) {
        super(type);
    }

    /**
     * get(User.class) makes mType User, so the body is read as Data<User>.
     */
    public static <T> DataParser<T> get(Class<T> types) {
        return new DataParser<>(types);
    }

    @Override
    public T onParse(Response response) throws IOException {
        //先获取到返回结果的字符串
        String result = getResult(response);
        LogUtil.e("DataParser返回：", result);
        //解析
        Data<T> data = GsonUtil.getObject(result, ParameterizedTypeImpl.get(Data.class, mType));
        //数据为空
        if (data == null) {
            throw new ParseException("数据解析异常");
        }
        //状态码不存在 （不太可能出现的情况）
        if (data.getStatus() == null) {
            // "1111" is used because there is no server status to pass on.
            throw new ParseException("1111","获取状态码失败，请稍后再试" );
        }
        //请求失败
        else if (!"9999".equals(data.getStatus())) {
            // Only "9999" counts as success; for example, status "1002" throws with code "1002"
            // and the server's message.
            throw new ParseException(data.getStatus(), data.getMessage());
        }
        //异常情况
        if ("0000".equals(data.getStatus())) {
            throw new ParseException(data.getStatus(), data.getMessage());
        }
        //真正的数据为null时抛出异常
        T t = data.getData();
        if (t == null) {
            throw new ParseException(data.getStatus(), data.getMessage());
        }
        return t;

    }
}
