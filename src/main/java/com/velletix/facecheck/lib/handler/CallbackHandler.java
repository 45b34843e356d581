/*
 * Reports a result back to the server. The caller's params are signed, serialized to JSON and
 * encrypted. That content is then wrapped with the SDK's member, terminal and license values into
 * an outer request, which is posted to the callback endpoint. The server's success flag is
 * forwarded as the Boolean result, and transport errors are forwarded as a code and a message.
 */
package com.velletix.facecheck.lib.handler;

import androidx.annotation.NonNull;

import com.velletix.facecheck.lib.XYFaceCheckSDK;
import com.velletix.facecheck.lib.net.HttpClient;
import com.velletix.facecheck.lib.net.JsonSerializer;
import com.velletix.facecheck.lib.net.ResponseCallback;
import com.velletix.facecheck.lib.bean.CallbackInfo;
import com.velletix.facecheck.lib.crypto.RequestEncryptor;
import com.velletix.facecheck.lib.util.ErrorCode;
import com.velletix.facecheck.lib.util.Loggers;
import com.velletix.facecheck.lib.util.StringUtils;
import com.velletix.facecheck.lib.util.ThreadManager;
import com.velletix.facecheck.lib.util.XYConstant;

import java.util.HashMap;
import java.util.Map;

public class CallbackHandler extends BaseHandler<Boolean> {

    @Override
    public void handle(@NonNull Map<String, String> params, @NonNull Callback2<Boolean> callback) {
        // Signing, encryption and the HTTP post all run inside a Runnable handed to ThreadManager,
        // not directly in handle.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // The signature is computed over the params before "sign" is added. The caller's
                // map is changed in place, so it carries the sign field afterwards.
                String sign = StringUtils.getSignParams(params);
                params.put("sign", sign);
                String call_content = JsonSerializer.toJson(params);
                String content = RequestEncryptor.encrypt(call_content, "");
                XYFaceCheckSDK checkSDK = XYFaceCheckSDK.getInstance();
                Map<String, String> request = new HashMap<>();
                request.put("member_id", StringUtils.getNullString(checkSDK.getMemberId()));
                request.put("terminal_id", StringUtils.getNullString(checkSDK.getTerminalId()));
                request.put("license", StringUtils.getNullString(checkSDK.getLicense()));
                request.put("content", StringUtils.getNullString(content));
                request.put("version", "0.0.4");
                String api = XYConstant.Base_URL + XYConstant.URL_CALLBACK;
                // The signed and encrypted params travel only inside "content". The outer map
                // holds the plain identifiers beside it.
                HttpClient.post(api, request, CallbackInfo.class, new ResponseCallback<CallbackInfo>() {
                    @Override
                    public void onSuccess(CallbackInfo baseResponse) {
                        Loggers.i("onSuccess: baseResponse=" + baseResponse);
                        // Only the isSuccess flag reaches the caller. A response with isSuccess
                        // false still arrives through onSuccess, as false, and not through
                        // onError.
                        callback.onSuccess(baseResponse.isSuccess());
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        Loggers.eThird("previewCallback: onFailure: code=" + errorCode.getErrorCode() + ";message=" + errorCode.getErrorMsg());
                        callback.onError(errorCode.getErrorCode(), errorCode.getErrorMsg());
                    }
                });
            }
        });
    }
}
