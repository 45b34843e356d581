/*
 * HttpClient.post reports either the parsed response or an ErrorCode here.
 */
package com.velletix.facecheck.lib.net;

import com.velletix.facecheck.lib.util.ErrorCode;

/**
 * HttpClient 请求结果回调，在发起请求的线程上回调
 */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onError(ErrorCode errorCode);
}
