/*
 * Decides whether the user must accept a privacy agreement and reports the outcome through a
 * PrivacyProtocolCallback. After init stores the identifiers, checkAgrement first looks for a
 * locally stored "Y" for subProductType, and only without it queries the server. The response
 * callback stores its result in dataBean or errorData and posts a code to the main-looper handler.
 * The handler clears isRequesting and either calls the callback directly or shows PrivacyDialog,
 * whose acceptance saves "Y" locally and reports SIGNED to the server. All this state sits in one
 * shared instance, so only one check runs at a time.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.JsonConverter;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.NetResponseUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.entity.AgrementEntity;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.interf.NetResponseListener;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementui.PrivacyDialog;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils.ErrorCode;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils.Loggers;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils.SharedPreUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.interfaces.PrivacyProtocolCallback;

public class AgrementSDK {
    private static final String PRODUCT_FLAG = "AGREMENT";
    private static final String TAG = "AgrementSDK";

    //是否每次都弹出
    private boolean isAlwaysShow = true;
    //是否接口调用中
    private boolean isRequesting = false;
    /**
     * Callback of the most recent checkAgrement call; the handler and the dialog's own callback
     * both report through it.
     */
    private PrivacyProtocolCallback protocolCallback;
    /**
     * Held weakly so a pending request does not keep the activity alive; a cleared reference makes
     * the handler report success instead of showing the dialog.
     */
    private WeakReference<FragmentActivity> weakReference;

    //应用id
    private String memberId;
    //二级产品类型
    private String subProductType;
    //功能编码
    private String functionCode;
    private String deviceId;
    /**
     * Code and message for messages 1 and 2; set just before each of those messages is sent, and
     * replaced on every result.
     */
    private Pair<String, String> errorData;
    /**
     * Server data handed to the dialog for message 0; it may be null when the response carried no
     * data.
     */
    private AgrementEntity.DataBean dataBean;

    /**
     * Runs on the main looper, so the callback and the dialog are invoked on the main thread.
     * Message 0 shows the dialog, 1 reports success with errorData, and 2 reports an error with
     * errorData; a null errorData falls back to CODE_C1019.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Loggers.i(TAG, "handleMessage: msg=" + msg);
            // Cleared before any early return, so a null callback cannot leave later checks
            // blocked.
            isRequesting = false;
            if (protocolCallback == null) {
                return;
            }
            if (msg.what == 0) {
                Loggers.i(TAG, "handleMessage: msg= " + msg.what + " dataBean=" + dataBean);
                // With the activity gone no dialog can be shown, so the check counts as passed
                // with CODE_00000.
                if (weakReference == null || weakReference.get() == null) {
                    protocolCallback.onSuccess(ErrorCode.CODE_00000.getErrorCode(), ErrorCode.CODE_00000.getErrorMsg());
                    return;
                }
                FragmentActivity activity = weakReference.get();
                PrivacyDialog.showDialog(activity.getSupportFragmentManager(), dataBean, new PrivacyProtocolCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        protocolCallback.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(String code, String msg) {
                        // Storing "Y" makes the next checkAgrement stop at the preference read,
                        // with no request and no dialog.
                        SharedPreUtils.setAgrement(activity, subProductType, "Y");
                        protocolCallback.onSuccess(code, msg);
                        // Sent with a null listener, so the outcome of the save is never reported
                        // to the caller.
                        NetResponseUtils.requestSaveAgrement(deviceId, functionCode, subProductType, "SIGNED", memberId, null);
                    }
                });

            } else if (msg.what == 1) {
                Loggers.i(TAG, "handleMessage: msg= " + msg.what + " errorData=" + errorData);
                if (errorData != null) {
                    protocolCallback.onSuccess(errorData.first, errorData.second);
                } else {
                    protocolCallback.onSuccess(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                }
            } else if (msg.what == 2) {
                Loggers.i(TAG, "handleMessage: msg= " + msg.what + " errorData=" + errorData);
                if (errorData != null) {
                    protocolCallback.onError(errorData.first, errorData.second);
                } else {
                    protocolCallback.onError(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                }
            }
        }
    };

    private AgrementSDK() {
    }

    private static AgrementSDK instance;

    /**
     * Lazily creates the single instance; the second null test inside the lock keeps two threads
     * that both saw null from creating two instances.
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
     * Uses the identifiers last passed to init. A call made while a check is still in flight
     * returns at once, and its callback is never invoked.
     */
    public void checkAgrement(FragmentActivity activity, PrivacyProtocolCallback callback) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        protocolCallback = callback;

        // A stored "Y" short-circuits to message 1 with CODE_00000, so the server is not asked
        // again.
        String readAgrement = SharedPreUtils.getAgrement(activity, subProductType);
        if ("Y".equals(readAgrement)) {
            errorData = new Pair<>(ErrorCode.CODE_00000.getErrorCode(), ErrorCode.CODE_00000.getErrorMsg());
            handler.sendEmptyMessage(1);
            return;
        }

        weakReference = new WeakReference<>(activity);
        String packageName = activity.getPackageName();
        NetResponseUtils.requestAgrementSearch(memberId, packageName, functionCode, subProductType, new NetResponseListener() {
            @Override
            public void responseResult(String result) {
                Loggers.i(TAG, "responseResult: result=" + result);
                try {
                    // An empty result or "-1" is treated as a failed request and reported as
                    // CODE_C1015 through message 2.
                    if (TextUtils.isEmpty(result) || "-1".equals(result)) {
                        errorData = new Pair<>(ErrorCode.CODE_C1015.getErrorCode(), ErrorCode.CODE_C1015.getErrorMsg());
                        handler.sendEmptyMessage(2);
                        return;
                    }
                    AgrementEntity agrementEntity = JsonConverter.fromJson2(result, AgrementEntity.class);
                    if (agrementEntity.isSuccess()) {
                        AgrementEntity.DataBean.MerchantAgreement merchantAgreement = null;
                        if (agrementEntity.getData() != null) {
                            merchantAgreement = agrementEntity.getData().getMerchantAgreement();
                        }
                        // A merchant agreement whose status is anything but "OPEN" needs no
                        // signing and ends in success without a dialog; a missing agreement or an
                        // "OPEN" one shows the dialog.
                        if (merchantAgreement != null && !"OPEN".equals(merchantAgreement.getOpenStatus())) {
                            errorData = new Pair<>(ErrorCode.CODE_00000.getErrorCode(), ErrorCode.CODE_00000.getErrorMsg());
                            handler.sendEmptyMessage(1);
                        } else {
                            dataBean = agrementEntity.getData();
                            handler.sendEmptyMessage(0);
                        }
                    } else {
                        // Appending "" turns a null code or message into the text "null" instead
                        // of a null value.
                        errorData = new Pair<>(agrementEntity.getErrorCode() + "", agrementEntity.getErrorMsg() + "");
                        handler.sendEmptyMessage(2);
                    }

                } catch (Exception e) {
                    // Any parse failure, including a null entity, still posts message 2 with
                    // CODE_C1015, so the handler clears isRequesting.
                    Loggers.e(TAG, "responseResult: e= " + e.getMessage());
                    errorData = new Pair<>(ErrorCode.CODE_C1015.getErrorCode(), ErrorCode.CODE_C1015.getErrorMsg());
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Must run before checkAgrement; these values key the stored preference and are sent with both
     * server requests.
     */
    public void init(String memberId, String subProductType, String functionCode, String deviceId) {
        this.memberId = memberId;
        this.subProductType = subProductType;
        this.functionCode = functionCode;
        this.deviceId = deviceId;
    }

    public void setAlwaysShow(boolean isAlwaysShow) {
        this.isAlwaysShow = isAlwaysShow;
    }
}
