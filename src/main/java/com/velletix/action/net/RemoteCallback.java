/*
 * Single-method callback through which RemoteClient hands back a response body.
 */
package com.velletix.action.net;

/**
 * 远程请求回调，在请求线程上回调；请求失败时返回空字符串
 */
public interface RemoteCallback {
    void onResponse(String body);
}
