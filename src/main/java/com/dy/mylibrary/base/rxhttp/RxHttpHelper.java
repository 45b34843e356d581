/*
 * up and post send a request with a fixed key/value pair, read it as a string and subscribe with
 * empty handlers; add only returns a form-post builder that has not been sent.
 */
package com.dy.mylibrary.base.rxhttp;

import rxhttp.wrapper.param.RxHttp;

public class RxHttpHelper {

   public static  void up(){
        // The path has no host, so the Update9158 domain from MyHttp.update is put in front of it.
        RxHttp.get("/service/getIpInfo.php")
                .setDomainToUpdate9158IfAbsent()
                .add("key", "value")
               .asString()
               .subscribe(s -> {

               }, throwable -> {
       });
    }

    public static  RxHttp add(String key,String value){
        return RxHttp.postForm("").add(key, value);
    }

    public static  void post(String url){
        RxHttp.postForm(url)
                .add("key", "value")
                .asString()
                .subscribe(s -> {

                }, throwable -> {
                });
    }


}
