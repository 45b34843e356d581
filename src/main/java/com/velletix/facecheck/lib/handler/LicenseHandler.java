/*
 * Checks the SDK license with the server. The caller's params are posted unchanged to the license
 * endpoint from a ThreadManager task, and the parsed LicenseResponse decides the outcome.
 */
package com.velletix.facecheck.lib.handler;

import androidx.annotation.NonNull;

import com.velletix.facecheck.lib.net.HttpClient;
import com.velletix.facecheck.lib.net.ResponseCallback;
import com.velletix.facecheck.lib.bean.LicenseResponse;
import com.velletix.facecheck.lib.util.ErrorCode;
import com.velletix.facecheck.lib.util.Loggers;
import com.velletix.facecheck.lib.util.ThreadManager;
import com.velletix.facecheck.lib.util.XYConstant;

import java.util.Map;

public class LicenseHandler extends BaseHandler<String> {

    @Override
    public void handle(@NonNull Map<String, String> params, @NonNull Callback2<String> callback) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                String api = XYConstant.Base_URL + XYConstant.API_CHECK_LICENSE;
                HttpClient.post(api, params, LicenseResponse.class, new ResponseCallback<LicenseResponse>() {
                    @Override
                    public void onSuccess(LicenseResponse baseResponse) {
                        Loggers.i("XYFaceCheckSDK", "checkLicense= " + baseResponse);
                        // A pass needs both the success flag and the boolean data to be true. A
                        // successful response with data false goes to onError with the response's
                        // own code and message.
                        if (baseResponse.isSuccess() && baseResponse.isData()) {
                            // Success carries no payload, only an empty string.
                            callback.onSuccess("");
                        } else {
                            callback.onError(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        // When the transport gives a null ErrorCode, the generic C1019 is used
                        // instead, so the caller still gets a code and a message.
                        if (null != errorCode) {
                            callback.onError(errorCode.getErrorCode(), errorCode.getErrorMsg());
                        } else {
                            callback.onError(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                        }
                    }
                });
            }
        });
    }
}
