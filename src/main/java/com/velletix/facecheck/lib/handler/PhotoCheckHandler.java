/*
 * Sends a face image to the server for assessment. handle decodes and compresses the image, adds
 * its string form to the caller's params as "photo" and records package_name. signAndSend then
 * signs, serializes and encrypts the params, and sendFaceCheck posts them with the SDK identifiers
 * to the assessment endpoint. Server replies and transport errors both reach the caller through
 * onSuccess, as an XYResultInfo whose success flag gives the result. Only an exception inside the
 * worker task uses onError.
 */
package com.velletix.facecheck.lib.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.velletix.facecheck.lib.XYFaceCheckSDK;
import com.velletix.facecheck.lib.net.HttpClient;
import com.velletix.facecheck.lib.net.JsonSerializer;
import com.velletix.facecheck.lib.net.ResponseCallback;
import com.velletix.facecheck.lib.bean.FaceCheckResponse;
import com.velletix.facecheck.lib.bean.Keys;
import com.velletix.facecheck.lib.bean.XYResultInfo;
import com.velletix.facecheck.lib.crypto.RequestEncryptor;
import com.velletix.facecheck.lib.util.BitmapUtils;
import com.velletix.facecheck.lib.util.ErrorCode;
import com.velletix.facecheck.lib.util.Loggers;
import com.velletix.facecheck.lib.util.StringUtils;
import com.velletix.facecheck.lib.util.ThreadManager;
import com.velletix.facecheck.lib.util.Utils;
import com.velletix.facecheck.lib.util.XYConstant;

import java.util.HashMap;
import java.util.Map;

public class PhotoCheckHandler extends BaseHandler<XYResultInfo> {

    /**
     * Every result, passed or failed, carries these original bytes through setImg.
     */
    private byte[] image;
    /**
     * Set at the start of handle. The response callbacks and fail reach the caller through this
     * field, and fail reports nothing while it is null.
     */
    private Callback2<XYResultInfo> callback;
    /**
     * Copied from params in the worker task before signAndSend runs, so sendFaceCheck can send it
     * as a top-level field.
     */
    private String packageName;

    public PhotoCheckHandler(byte[] image) {
        this.image = image;
    }

    private void sendFaceCheck(String content) {
        XYFaceCheckSDK checkSDK = XYFaceCheckSDK.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("member_id", StringUtils.getNullString(checkSDK.getMemberId()));
        map.put("terminal_id", StringUtils.getNullString(checkSDK.getTerminalId()));
        map.put("content", StringUtils.getNullString(content));
        map.put("license", StringUtils.getNullString(checkSDK.getLicense()));
        map.put("version", "2.2.2");
        // package_name goes out in plain form here, and also inside the encrypted content.
        map.put("package_name", packageName);
        map.put("serial", Utils.getSerial());
        map.put("interface_version", Keys.INTERFACE_VERSION);
        String api = XYConstant.Base_URL + XYConstant.URL_ASSESSMENT;
        HttpClient.post(api, map, FaceCheckResponse.class, new ResponseCallback<FaceCheckResponse>() {
            @Override
            public void onSuccess(FaceCheckResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    XYResultInfo resultInfo = baseResponse.getData();
                    if (null != resultInfo) {
                        resultInfo.setImg(image);
                        // Server code "0" means a pass and is rewritten to "00000". Any other code
                        // keeps the server's code and message, with success set to false.
                        if ("0".equals(resultInfo.getErrorCode())) {
                            resultInfo.setSuccess(true);
                            resultInfo.setErrorCode("00000");
                        } else {
                            String code = resultInfo.getErrorCode();
                            switch (resultInfo.getErrorCode()) {
                                case "1":
                                    break;
                                case "2":
                                    break;
                                case "3":
                                    break;
                                case "4":
                                    break;
                                case "5":
                                    break;
                                case "6":
                                    break;
                                case "9":
                                    break;
                            }
                            resultInfo.setSuccess(false);
                            resultInfo.setErrorCode(code);
                            resultInfo.setErrorMsg(resultInfo.getErrorMsg());

                        }
                        // A server result, passed or not, comes through onSuccess, so the caller
                        // has to check its success flag.
                        callback.onSuccess(resultInfo);
                    } else {
                        // A successful response with no data is turned into a failed result with
                        // C1019.
                        fail(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                    }
                } else {
                    fail(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
                }
            }

            @Override
            public void onError(ErrorCode errorCode) {
                if (null != errorCode) {
                    fail(errorCode.getErrorCode(), errorCode.getErrorMsg());
                } else {
                    fail(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                }
            }
        });
    }

    /**
     * Builds a failed XYResultInfo with an empty fee and the original image, and delivers it
     * through onSuccess rather than onError. Server and transport failures therefore look like
     * ordinary results to the caller.
     */
    private void fail(String errorCode, String errorMsg) {
        XYResultInfo resultInfo = new XYResultInfo();
        resultInfo.setErrorCode(errorCode);
        resultInfo.setFee("");
        resultInfo.setImg(image);
        resultInfo.setSuccess(false);
        resultInfo.setErrorMsg(errorMsg);
        if (callback != null) {
            callback.onSuccess(resultInfo);
        }
    }

    private void signAndSend(Map<String, String> params) {
        // The signature is computed before "sign" is added and before encryption, and the caller's
        // map gets the sign field in place.
        String sign = StringUtils.getSignParams(params);
        params.put("sign", sign);
        String call_content = JsonSerializer.toJson(params);
        String content = RequestEncryptor.encrypt(call_content, "");
        sendFaceCheck(content);
    }

    @Override
    public void handle(@NonNull Map<String, String> params, @NonNull Callback2<XYResultInfo> callback) {
        this.callback = callback;
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null image makes image.length throw. That, and any exception from
                    // decoding, compression or signing, is caught below and reported through
                    // onError as C1019.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                    // The compression argument 200 * 0.2f evaluates to 40.0f.
                    bitmap = BitmapUtils.compressBitmap(bitmap, 200 * 0.2f);
                    params.put("photo", (StringUtils.getNullString(BitmapUtils.getImageStr(bitmap))));
                    packageName = params.get("package_name");
                    signAndSend(params);
                } catch (Exception e) {
                    Loggers.eThird("CheckPhotoHandler: handle: e=" + e.getMessage());
                    callback.onError(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                }
            }
        });
    }
}
