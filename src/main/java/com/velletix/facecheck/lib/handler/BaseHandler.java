/*
 * Sets the contract for each step handler: handle takes string parameters and reports its outcome
 * later through a typed Callback2.
 */
package com.velletix.facecheck.lib.handler;

import androidx.annotation.NonNull;

import java.util.Map;

public abstract class BaseHandler<T> {

    public interface Callback2<T> {
        void onSuccess(T t);

        void onError(String errorCode, String errorMsg);
    }

    public abstract void handle(@NonNull Map<String, String> params, @NonNull Callback2<T> callback);
}
