/*
 * Implements the xUtils common callback for any result type so it can be passed to x.http()
 * requests; of its four handlers only onSuccess has logic, and only for String results.
 */
package com.dy.mylibrary.base.http.xuil;

import org.xutils.common.Callback;

public class MyCallBack<ResultType> implements Callback.CommonCallback<ResultType> {
    @Override
    public void onSuccess(ResultType result) {
        if(result instanceof String){
            String results = String.valueOf(result);


        }

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }


}
