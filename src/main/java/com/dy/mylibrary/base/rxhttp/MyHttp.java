/*
 * Fluent wrapper over RxHttp that logs each URL and parameter. postForm or get stores a new
 * builder in a static field, and add appends to that shared builder. So add must follow a factory
 * call, and two chains built at once write to the same builder.
 */
package com.dy.mylibrary.base.rxhttp;

import com.dy.mylibrary.utils.LogUtil;

import rxhttp.wrapper.annotation.DefaultDomain;
import rxhttp.wrapper.annotation.Domain;
import rxhttp.wrapper.param.RxHttp;

public class MyHttp{
    private static RxHttp rxHttp;
    private static MyHttp myHttp;

    /**
     * Relative URLs resolve against this default domain.
     */
    @DefaultDomain
    public static String baseUrl = "http://service.example/api/";


    @Domain(name = "Update9158")
    public static String update = "http://update.9158.com";


    public static MyHttp postForm(String url){
        rxHttp = RxHttp.postForm(url);
        LogUtil.d("MyHttp：","url="+ rxHttp.getUrl());
        myHttp = new MyHttp();
        return myHttp;
    }


    public static MyHttp get(String url){
        rxHttp = RxHttp.get(url);
        LogUtil.d("MyHttp：","url="+ rxHttp.getUrl());
        myHttp = new MyHttp();
        return myHttp;
    }

    /**
     * Bypasses the static builder, so it does not touch what postForm and get set up.
     */
    public static RxHttp postFormed(String url){
        LogUtil.d("MyHttp：","url="+ url);
       return RxHttp.postForm(url);
    }




    public MyHttp add(String key, Object value){
        LogUtil.d("MyHttp：",key+"="+value);
      rxHttp.add(key,value);
      return myHttp;
    }

    public RxHttp added(String key, Object value){
        LogUtil.d("MyHttp：",key+"="+value);
       return rxHttp.add(key,value);
    }


}
