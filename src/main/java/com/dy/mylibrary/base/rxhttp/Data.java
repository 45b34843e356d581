package com.dy.mylibrary.base.rxhttp;

/**
 * description: 接口返回数据
 * status "9999" 成功, "0000" 登录失效, 其它为失败 (message 为原因)
 */
public class Data<T> {
    private String status;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
