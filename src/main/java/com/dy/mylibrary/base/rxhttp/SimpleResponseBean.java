package com.dy.mylibrary.base.rxhttp;

/**
 * description: 只关心状态和提示的接口返回, 由 SimpleParser 整体返回
 */
public class SimpleResponseBean<T> extends Data<T> {
}
