/*
 * Reads an RxHttp response body as a string, parses it with Gson into Data<List<T>>, and returns
 * the inner list only when the status is "9999" and the list is non-null; every other outcome
 * throws ParseException.
 */
package com.dy.mylibrary.base.rxhttp;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.utils.GsonUtil;

@Parser(name = "DataListParser")
public class DataListParser<T> extends AbstractParser<List<T>> {

    public DataListParser() {
        super();
    }

    public DataListParser(Type type) {
        super(type);
    }

    /**
     * The class becomes the element type, and Gson is given the nested type Data<List<mType>>, so
     * get(User.class) parses a list of User.
     */
    public static <T> DataListParser<T> get(Class<T> types) {
        return new DataListParser<T>(types);
    }

    @Override
    public List<T> onParse(Response response) throws IOException {
        //先获取到返回结果的字符串
        String result = getResult(response);
        //解析
        Data<List<T>> data = GsonUtil.getObject(result, ParameterizedTypeImpl.get(Data.class,
                List.class, mType));
        //数据为空
        if (data == null) {
            throw new ParseException("数据解析异常");

        }

        if (data.getStatus() == null) {
            // A missing status gets the fixed code "1111".
            throw new ParseException("1111", "获取状态码失败，请稍后再试");
        }
        //请求失败
        else if (!"9999".equals(data.getStatus())) {
            // Any status but "9999" fails with the server's own status and message.
            throw new ParseException(data.getStatus(), data.getMessage());
        }
        //异常情况
        if ("0000".equals(data.getStatus())) {
            throw new ParseException(data.getStatus(), data.getMessage());
        }
        //真正的数据为null时抛出异常
        List<T> t = data.getData();
        // An empty list passes; only a null list fails.
        if (t == null) {
            throw new ParseException(data.getStatus(), data.getMessage());
        }
        return t;

    }
}
