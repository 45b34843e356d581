/*
 * Runs the agreement-consent check for one product type. checkAgrement first looks for a stored
 * consent flag; otherwise it fetches the agreement list over the network, falls back to the cached
 * copy, and then falls back to the built-in default JSON. Parsing runs on the network thread and
 * ends by posting a message code to a main-thread Handler: 0 shows the dialog, 1 reports success
 * and 2 reports an error. The Handler clears the in-flight flag and invokes the caller's callback.
 * The dialog's outcome returns through getResultCallback, which records consent locally and on the
 * server; init must run first, since every request reads the fields it sets.
 */
package com.velletix.facecheck.lib.agrement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.JsonConverter;
import com.velletix.facecheck.lib.agrement.agrementhttp.NetResponseUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.entity.AgrementEntity;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.interf.NetResponseListener;
import com.velletix.facecheck.lib.agrement.agrementui.PrivacyDialogActivity;
import com.velletix.facecheck.lib.util.ErrorCode;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils.SharedPreUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.interfaces.PrivacyProtocolCallback;
import com.velletix.facecheck.lib.util.Loggers;

import java.lang.ref.WeakReference;

/** 协议总入口
 */
public class AgrementSDK {
    private static final String TAG = "AgrementSDK";
    /**agreement info, 本地缓存协议信息的键前缀，后接产品类型*/
    private static final String AGREEMENT_INFO = "AGREEMENT_INFO";
    /**agreement info, 默认协议 接口和缓存都不可用时使用*/
    private static final String DEFAULT_AGREEMENT_INFO ="{\n" +
            "    \"success\": true,\n" +
            "    \"data\": {\n" +
            "        \"merchantAgreement\": {\n" +
            "            \"openStatus\": \"OPEN\"\n" +
            "        },\n" +
            "        \"baseAgreements\": [\n" +
            "            {\n" +
            "                \"agreementName\": \"示例公司服务协议\",\n" +
            "                \"htmlAddress\": \"https://open.provider.example/blank/agreementH5Ocr\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"agreementName\": \"隐私政策\",\n" +
            "                \"htmlAddress\": \"https://open.provider.example/blank/agreementH5Privacy\"\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}";
    /**
     * Set by checkAgrement and cleared only when the main-thread handler processes a result. While
     * it is set, further checkAgrement calls return at once, and their callbacks are neither
     * stored nor ever invoked.
     */
    private boolean           isRequesting = false;

    /**
     * 回调
     */
    private PrivacyProtocolCallback protocolCallback;
    /**
     * Handed out by getResultCallback so the agreement dialog can report its outcome. Both methods
     * forward to protocolCallback, so a checkAgrement call must already have stored one.
     */
    private PrivacyProtocolCallback requestCallback = new PrivacyProtocolCallback() {
        @Override
        public void onError(String errorCode, String msg) {
            protocolCallback.onError(errorCode,msg);
        }

        @Override
        public void onSuccess(String code, String msg) {
            // 用户同意，存入本地
            if (weakReference != null && weakReference.get() != null) {
                SharedPreUtils.setAgrement(weakReference.get(),subProductType, "Y");
            }
            protocolCallback.onSuccess(code, msg);
            // 上报签署状态
            NetResponseUtils.requestSaveAgrement(
                    deviceId,functionCode, subProductType, "SIGNED", memberId, null);
        }
    };

    //常用参数 初始化后不会改变
    private String functionCode;
    private String memberId;  // 商户编号，也作为签署记录的操作人
    private String deviceId;  // 设备标识
    private String subProductType;

    //临时数据
    private AgrementEntity.DataBean   dataBean;
    /**
     * Held weakly so the singleton does not keep the caller's Context alive. It is set only on the
     * network path, so after a stored-consent shortcut it still holds whatever an earlier check
     * left.
     */
    private WeakReference<Context>    weakReference;
    /**
     * Code and message read by the handler for what 1 and 2. It is assigned before the message is
     * posted, so the handler sees the values for that outcome.
     */
    private Pair<String, String>      errorData;

    private static AgrementSDK instance;

    private AgrementSDK() {

    }

    /**
     * Lazily creates one shared instance under the class lock, so every caller shares the same
     * fields, in-flight flag and callback.
     */
    public static AgrementSDK getInstance() {
        if (instance == null) {
            synchronized (AgrementSDK.class) {
                if (instance == null) {
                    instance = new AgrementSDK();
                }
            }
        }
        return instance;
    }

    /**
     *
     * @param memberId  商户编号
     * @param functionCode  编码
     * @param subProductType 产品类型 每个sdk使用时定
     * @param deviceId  设备标识
     */
    public void init(String memberId,
                     String subProductType,String functionCode,String deviceId){
        this.memberId = memberId;
        this.subProductType = subProductType;
        this.functionCode = functionCode;
        this.deviceId = deviceId;
    }

    public void checkAgrement(Context context, PrivacyProtocolCallback privacyProtocolCallback) {
        if (isRequesting) return;
        isRequesting = true;
        this.protocolCallback = privacyProtocolCallback;
        // Stored consent short-circuits the whole flow and reports CODE_00000 through the what 1
        // path. The callback therefore still arrives asynchronously on the main thread.
        if ("Y".equals(SharedPreUtils.getAgrement(context, subProductType))) {
            errorData = new Pair<>(ErrorCode.CODE_00000.getErrorCode(),
                    ErrorCode.CODE_00000.getErrorMsg());
            handler.sendEmptyMessage(1);
            return;
        }
        weakReference = new WeakReference<>(context);
        String packageName = context.getPackageName();
        // The listener runs on the worker thread started by NetResponseUtils, so all parsing below
        // happens off the main thread. An empty body or the literal -1 is treated as a failed
        // request and sends the flow to the cache.
        NetResponseUtils.requestAgrementSearch(memberId, packageName, functionCode, subProductType, new NetResponseListener() {
            @Override
            public void responseResult(String result) {
                Loggers.i(TAG, "responseResult: result=" + result);
                if (TextUtils.isEmpty(result) || "-1".equals(result)) {
                    handleCacheInfo();
                } else {
                    handleNetSuccess(result);
                }
            }
        });
    }
    /**
     * Decides the outcome of one agreement JSON. It posts 0 when the merchant status is OPEN or
     * absent and the agreement list is non-empty, 1 when any other status is given, and 2 for an
     * unsuccessful response whose code is S1000. Other unsuccessful responses divert to the cache
     * without posting here. A parse failure or an empty list throws to the caller, which then
     * tries the default JSON.
     */
    private void handleAgreementInfo(String json,boolean isNet) throws Exception {
        AgrementEntity agrementEntity = JsonConverter.fromJson2(json, AgrementEntity.class);
        int what = 0;
        if (agrementEntity.isSuccess()) {
            if (isNet) {
                // A successful network response is cached here, before the list check, so even one
                // whose list turns out empty is stored.
                saveAgreementInfo(json);
            }
            AgrementEntity.DataBean.MerchantAgreement merchantAgreement = null;
            if (agrementEntity.getData() != null) {
                merchantAgreement = agrementEntity.getData().getMerchantAgreement();
            }
            if (merchantAgreement == null || "OPEN".equals(merchantAgreement.getOpenStatus())) {
                dataBean = agrementEntity.getData();
                if (dataBean == null || dataBean.getBaseAgreements() == null || dataBean.getBaseAgreements().isEmpty()) {
                    throw new IllegalAccessException("handle data error!");
                }
            } else {
                what = 1;
                errorData = new Pair<>(ErrorCode.CODE_00000.getErrorCode(),
                        ErrorCode.CODE_00000.getErrorMsg());
            }
        } else {
            // The code is concatenated into a string, so a null code becomes the text null,
            // compares unequal and takes the cache path.
            if (!(agrementEntity.getErrorCode() + "").equals("S1000")) {
                handleCacheInfo();
                return;
            }
            what = 2;
            errorData = new Pair<>(agrementEntity.getErrorCode() + "", agrementEntity.getErrorMsg() + "");
        }
        handler.sendEmptyMessage(what);
    }
    /**
     * This is the second tier: cached JSON from the last successful network response, or the
     * default JSON when nothing is cached or the context is gone. Any exception drops to
     * handleDefaultInfo, which reparses the default.
     */
    private void handleCacheInfo() {
        Loggers.i(TAG, "handleCacheInfo");
        String agreementInfo = getAgreementInfo();
        if(TextUtils.isEmpty(agreementInfo)){
            agreementInfo = getDefaultAgreementInfo();
        }
        try {
            handleAgreementInfo(agreementInfo, false);
        } catch (Exception e) {
            Loggers.i(TAG, "handleCacheInfo: message="+e.getMessage());
            handleDefaultInfo();
        }
    }
    /**
     * This is the last tier. If even the default JSON cannot be handled, it reports CODE_C1019
     * through what 2, so a check that reaches here still posts an outcome.
     */
    private void handleDefaultInfo() {
        Loggers.i(TAG, "handleDefaultInfo");
        try {
            handleAgreementInfo(getDefaultAgreementInfo(), false);
        } catch (Exception e) {
            Loggers.i(TAG, "handleNativeInfo: message="+e.getMessage());
            //默认协议也无法处理
            errorData = new Pair<>(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
            handler.sendEmptyMessage(2);
        }
    }
    private void handleNetSuccess(String json) {
        Loggers.i(TAG, "handleNetSuccess");
        try {
            handleAgreementInfo(json, true);
        } catch (Exception e) {
            Loggers.e(TAG, "handleNetSuccess: message="+e.getMessage());
            handleDefaultInfo();
        }
    }

    /**
     * 获得默认协议
     */
    private String getDefaultAgreementInfo() {
        return DEFAULT_AGREEMENT_INFO;
    }

    /**
     * 获得本地缓存的协议信息
     */
    private String getAgreementInfo() {
        if (weakReference == null || weakReference.get() == null) {
            return "";
        }
        // The key is the prefix, an underscore and the product type. For example, type FACE reads
        // AGREEMENT_INFO_FACE, which is separate from the plain FACE key that holds the Y consent
        // flag.
        return SharedPreUtils.getAgrement(weakReference.get(), AGREEMENT_INFO + "_" + subProductType);
    }

    /**
     * 保存协议信息
     */
    private void saveAgreementInfo(String json) {
        if (weakReference == null || weakReference.get() == null) {
            return;
        }
        SharedPreUtils.setAgrement(weakReference.get(), AGREEMENT_INFO + "_" + subProductType, json);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Loggers.i(TAG, "handleMessage: msg="+msg);
            isRequesting = false;
            if (protocolCallback == null) {
                return;
            }
            if (msg.what == 0) {
                Loggers.i(TAG, "handleMessage: msg= "+msg.what+" dataBean=" +String.valueOf(dataBean));
                // With no live context the dialog cannot be shown, so the check is reported as
                // passed rather than failed.
                if (weakReference == null || weakReference.get() == null) {
                    protocolCallback.onSuccess(ErrorCode.CODE_00000.getErrorCode(), ErrorCode.CODE_00000.getErrorMsg());
                    return;
                }
                Context context = weakReference.get();
                if (context != null) {
                    // The dialog is expected to report back through getResultCallback.
                    // isRequesting is already cleared at this point, so a new check could start
                    // while the dialog is open.
                    PrivacyDialogActivity.showDialogActivity(context, dataBean);
                } else {
                    protocolCallback.onError(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                }
            } else if (msg.what == 1) {
                Loggers.i(TAG, "handleMessage: msg= "+msg.what+" errorData=" +String.valueOf(errorData));
                if (errorData != null) {
                    protocolCallback.onSuccess(errorData.first, errorData.second);
                } else {
                    protocolCallback.onSuccess(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                }
            } else if (msg.what == 2) {
                Loggers.i(TAG, "handleMessage: msg= "+msg.what+" errorData=" +String.valueOf(errorData));
                if (errorData != null) {
                    protocolCallback.onError(errorData.first, errorData.second);
                } else {
                    protocolCallback.onError(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                }
            }
        }
    };
    /**
     * Returns the same object on every call; it records consent and forwards to the callback of
     * the most recent accepted check.
     */
    public PrivacyProtocolCallback getResultCallback (){
        return requestCallback;
    }
}
