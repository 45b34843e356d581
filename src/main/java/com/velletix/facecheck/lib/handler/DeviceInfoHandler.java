/*
 * Collects device information through the VelletixDeviceSDK singleton and turns its JSON reply
 * into an XYDeviceInfo holding a sign and a token. handle chooses test or production mode, sets up
 * the device SDK with the caller's parameters, starts collection for the current member id and
 * listens for the JSON result. Any reply that is not a clean success is reported as error C0005.
 */
package com.velletix.facecheck.lib.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velletix.android.device.sdk.VelletixDeviceSDK;
import com.velletix.android.device.sdk.interfaces.OnDeviceListener;
import com.velletix.facecheck.lib.XYFaceCheckSDK;
import com.velletix.facecheck.lib.bean.XYDeviceInfo;
import com.velletix.facecheck.lib.util.ErrorCode;
import com.velletix.facecheck.lib.util.Loggers;
import com.velletix.facecheck.lib.util.XYConstant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceInfoHandler extends BaseHandler<XYDeviceInfo> {

    private final static String TAG = "DeviceInfoHandler";

    private Context context;

    public DeviceInfoHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(@NonNull Map<String, String> stringMap, @NonNull Callback2<XYDeviceInfo> callback) {
        // isTest is true only when Base_URL equals the test URL exactly. Any other base URL puts
        // the device SDK in non-test mode.
        boolean isTest = XYConstant.TEST_URL.equals(XYConstant.Base_URL);
        //初始化数据采集SDK
        Map<String, Object> orderParams = new HashMap<>(stringMap);
        VelletixDeviceSDK.getInstance().init(context, orderParams, isTest);
        VelletixDeviceSDK.getInstance().setProtocolViewFlag(true);
        VelletixDeviceSDK.getInstance().execute(XYFaceCheckSDK.getInstance().getMemberId(), orderParams);
        VelletixDeviceSDK.getInstance().setOnDeviceListener(new OnDeviceListener() {
            @Override
            public void callback(String json) {
                Loggers.i("DeviceInfoHandler: callback: s=" + json);
                XYDeviceInfo deviceInfo = new XYDeviceInfo();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean success = jsonObject.optBoolean("success", false);
                    String errorCode = jsonObject.optString("errorCode", "");
                    // Success needs both success true and an empty or absent errorCode. For
                    // example, {"success":true,"errorCode":"E1"} still takes the error branch.
                    if (success && TextUtils.isEmpty(errorCode)) {
                        JSONObject result = jsonObject.optJSONObject("result");
                        // If "result" is absent, result is null and this line throws. The catch
                        // below then reports C0005 as well.
                        String sign = result.optString("sign");
                        String token = result.optString("token");
                        deviceInfo.setSign(sign);
                        deviceInfo.setToken(token);
                        callback.onSuccess(deviceInfo);
                    } else {
                        callback.onError(ErrorCode.CODE_C0005.getErrorCode(), ErrorCode.CODE_C0005.getErrorMsg());
                    }
                } catch (Exception e) {
                    Loggers.eThird("" + e.getMessage());
                    callback.onError(ErrorCode.CODE_C0005.getErrorCode(), ErrorCode.CODE_C0005.getErrorMsg());
                }
            }
        });
    }
}
