package com.velletix.facecheck.lib.bean;

/**
 * 活体结果回传返回结果，只读取基础字段
 */
public class CallbackInfo extends BaseResponse {
}
