/*
 * RxHttp parser that returns the body text unchanged when T is String, and otherwise parses it
 * into a SimpleResponseBean, rejecting only status "0000".
 */
package com.dy.mylibrary.base.rxhttp;

import com.dy.mylibrary.utils.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

@Parser(name = "SimpleDataParser")
public class SimpleParser<T> extends AbstractParser<T> {

    public SimpleParser() {
        super();
    }

    public SimpleParser(Type type) {
        super(type);
    }

    public static <T> SimpleParser<T> get(Class<T> types) {
        return new SimpleParser<>(types);
    }

    @Override
    public T onParse(Response response) throws IOException {
        //先获取到返回结果的字符串
        String result = getResult(response);
        LogUtil.e("SimpleParser返回：", result);
        //判断一下如果mType是String 则直接返回 不做处理
        if (mType == String.class) {
            return (T) result;
        }

        //解析
        SimpleResponseBean<T> data = new Gson().fromJson(result, SimpleResponseBean.class);
        // Gson returns null for an empty body, which ends here with code "1111".
        if (data == null) {
            throw new ParseException("1111", "数据解析异常");
        }

        //请求失败
      if ("0000".equals(data.getStatus())) {
            // Only status "0000" stops here; every other status, null included, passes.
            throw new ParseException(data.getStatus(), data.getMessage());
        }
        // The parsed bean itself is returned, so T must be SimpleResponseBean or a supertype, or
        // the unchecked cast fails at the caller.
        return (T) data;
    }
}
