/*
 * Runs an identity face check as one shared instance. init stores the member, terminal and license
 * values, with the context held weakly. checkSDK validates them locally, then runs a remote
 * license check followed by an agreement check, and only when both succeed does it set the flag
 * that startXYFaceCheck requires. startXYFaceCheck captures a liveness image into a FrameLayout,
 * submits it for comparison and, if enabled, attaches device info to a successful result. All
 * outcomes reach the listeners as messages posted to a Handler on the looper of the thread that
 * created the instance.
 */
package com.velletix.facecheck.lib;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.velletix.facecheck.lib.handler.AgreementHandler;
import com.velletix.facecheck.lib.handler.BaseHandler;
import com.velletix.facecheck.lib.handler.CallbackHandler;
import com.velletix.facecheck.lib.handler.DeviceInfoHandler;
import com.velletix.facecheck.lib.handler.LicenseHandler;
import com.velletix.facecheck.lib.handler.LivenessHandler;
import com.velletix.facecheck.lib.handler.PhotoCheckHandler;
import com.velletix.facecheck.lib.bean.XYDeviceInfo;
import com.velletix.facecheck.lib.bean.XYResultInfo;
import com.velletix.facecheck.lib.interfaces.OnXYCheckListener;
import com.velletix.facecheck.lib.interfaces.OnXYFaceCheckListener;
import com.velletix.facecheck.lib.interfaces.OnXYPreviewListener;
import com.velletix.facecheck.lib.util.DateUtils;
import com.velletix.facecheck.lib.util.ErrorCode;
import com.velletix.facecheck.lib.util.IdCardUtils;
import com.velletix.facecheck.lib.util.IdNameUtils;
import com.velletix.facecheck.lib.util.Loggers;
import com.velletix.facecheck.lib.util.StringUtils;
import com.velletix.facecheck.lib.util.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class XYFaceCheckSDK {
    private static final int CODE_PREVIEW_READY = 20;
    private static final int CODE_PREVIEW_CHANGED = 21;
    private static final int CODE_PREVIEW_FINISH = 22;
    /**
     * Of these codes, the handler reacts only to CODE_LICENSE (outcome of checkSDK) and
     * CODE_FACE_CHECK (final comparison result).
     */
    private static final int CODE_LICENSE = 10;
    private static final int CODE_FACE_CHECK = 31;
    private static final int CODE_FACE_CHECK_START = 30;
    public static final String TAG = "XYFaceCheckSDK";
    /**
     * Held weakly so the SDK does not keep an Activity alive, which means get() can return null
     * later; only checkParams tests for that.
     */
    private WeakReference<Context> contextReference;
    private String memberId;
    private String terminalId;
    private String transId;
    private String license;
    private String idNo, idName;
    private String backUrl;
    private boolean debug;

    private boolean collectDeviceInfo = true;//是否采集设备信息

    private OnXYFaceCheckListener onXYFaceCheckListener;
    private OnXYCheckListener onXYCheckListener;

    private static XYFaceCheckSDK instance;

    /**
     * Becomes true only after both the license and agreement requests succeed, and false when
     * either fails. startXYFaceCheck refuses to run while it is false, so a single successful
     * checkSDK permits later sessions until a new check fails remotely.
     */
    private boolean isLicenseChecked = false;
    /**
     * The running liveness session, kept so cancelFaceCheck can stop it; each startXYFaceCheck
     * replaces it.
     */
    private LivenessHandler previewHandler = null;

    private XYFaceCheckSDK() {
    }

    /**
     * Creates the instance lazily under a class lock, so every caller shares the same fields,
     * listeners and handler.
     */
    public static XYFaceCheckSDK getInstance() {
        if (instance == null) {
            synchronized (XYFaceCheckSDK.class) {
                if (instance == null) {
                    instance = new XYFaceCheckSDK();
                }
            }
        }
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * 初始化SDK
     */
    public void init(Context context, String memberId, String terminalId, String license) {
        // Must run before checkSDK, whose parameter checks reject a missing context or empty
        // member, terminal or license values.
        this.contextReference = new WeakReference<>(context);
        this.memberId = memberId;
        this.terminalId = terminalId;
        this.license = license;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    /**
     * 是否采集设备信息，默认是采集的
     */
    public void setCollectDeviceInfo(boolean collectDeviceInfo) {
        this.collectDeviceInfo = collectDeviceInfo;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getLicense() {
        return license;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIdName() {
        return idName;
    }

    public void setOnXYFaceCheckListener(OnXYFaceCheckListener onXYFaceCheckListener) {
        this.onXYFaceCheckListener = onXYFaceCheckListener;
    }

    private void previewCallback(final boolean success, String transDate) {
        // Reports whether a liveness capture happened, tagged with the same trans_id and date as
        // the comparison request. Both callback branches only log, so this report never affects
        // what the listeners receive.
        Map<String, String> params = new HashMap<>();
        params.put("member_id", StringUtils.getNullString(memberId));
        params.put("terminal_id", StringUtils.getNullString(terminalId));
        params.put("trans_id", StringUtils.getNullString(transId));
        params.put("product_type", "HTJC_XY");
        params.put("fee", "");
        params.put("transDate", StringUtils.getNullString(transDate));
        params.put("success", success ? "Y" : "N");
        new CallbackHandler().handle(params, new BaseHandler.Callback2<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Loggers.e(TAG, "previewCallback: onSuccess: result=" + result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Loggers.e(TAG, "previewCallback: onFailure: code=" + errorCode + ";message=" + errorMessage);
            }
        });
    }

    /**
     * 使用前的参数与环境检测
     */
    private void checkLicense(final Context context) {
        // Second stage of checkSDK, reached only after checkParams passes. Success does not yet
        // unlock face checking: it chains to checkAgrement, which decides the flag. Failure clears
        // the flag and passes the server's code to onXYCheckListener.
        Map<String, String> params = new HashMap<>();
        params.put("member_id", StringUtils.getNullString(memberId));
        params.put("terminal_id", StringUtils.getNullString(terminalId));
        params.put("license", StringUtils.getNullString(license));
        params.put("package_name", Utils.getPackageName(contextReference.get()));
        new LicenseHandler().handle(params, new BaseHandler.Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                Loggers.e(TAG, "checkLicense: onSuccess: result=" + result);
                checkAgrement(context);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Loggers.e(TAG, "checkLicense: onFailure: code=" + errorCode + ";message=" + errorMessage);
                isLicenseChecked = false;
                handleLicenseCallback(errorCode, errorMessage);
            }
        });
    }

    private void checkAgrement(Context context) {
        // Last stage of the license flow, sending an empty parameter map. Only here can the flag
        // become true, and its success is reported as CODE_00000.
        HashMap<String, String> params = new HashMap<>();
        new AgreementHandler(context).handle(params, new BaseHandler.Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                isLicenseChecked = true;
                handleLicenseCallback(ErrorCode.CODE_00000.getErrorCode(), ErrorCode.CODE_00000.getErrorMsg());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                isLicenseChecked = false;
                handleLicenseCallback(errorCode, errorMessage);
            }
        });
    }

    /**
     * 参数检查
     */
    private boolean checkParams(Context context) {
        // Checks run in a fixed order and stop at the first failure, which reports its own code
        // through the license callback. For example, if the name is invalid and the ID number is
        // malformed, only C0011 is reported, because the name is tested before the number.
        if (contextReference == null || contextReference.get() == null) {
            // A missing context is reported as C0002 through the license path, not as a face check
            // result.
            errorMessage();
            return false;
        }

        if (TextUtils.isEmpty(memberId)) {
            handleLicenseCallback(ErrorCode.CODE_C0006.getErrorCode(), ErrorCode.CODE_C0006.getErrorMsg());
            return false;
        }

        if (TextUtils.isEmpty(terminalId)) {
            handleLicenseCallback(ErrorCode.CODE_C0007.getErrorCode(), ErrorCode.CODE_C0007.getErrorMsg());
            return false;
        }

        if (TextUtils.isEmpty(license)) {
            handleLicenseCallback(ErrorCode.CODE_C0008.getErrorCode(), ErrorCode.CODE_C0008.getErrorMsg());
            return false;
        }

        if (TextUtils.isEmpty(transId)) {
            handleLicenseCallback(ErrorCode.CODE_C0009.getErrorCode(), ErrorCode.CODE_C0009.getErrorMsg());
            return false;
        }

        if (!IdNameUtils.isValidatedName(idName)) {
            handleLicenseCallback(ErrorCode.CODE_C0011.getErrorCode(), ErrorCode.CODE_C0011.getErrorMsg());
            return false;
        }

        if (!IdCardUtils.isValidatedAllIdcard(idNo)) {
            handleLicenseCallback(ErrorCode.CODE_C0010.getErrorCode(), ErrorCode.CODE_C0010.getErrorMsg());
            return false;
        }

        //判断文件是否在
        if (!Utils.checkfileFromAssets(context, "ncnn_blink_model.bin")
                || !Utils.checkfileFromAssets(context, "ncnn_havEve_model.bin")
                || !Utils.checkfileFromAssets(context, "ncnn_tracking_weights.bin")) {
            handleLicenseCallback(ErrorCode.CODE_C1001.getErrorCode(), ErrorCode.CODE_C1001.getErrorMsg());
            return false;
        }

        //判断module是否被修改
        if (Utils.isModelIllegal(context, "ncnn_blink_model.bin")
                || Utils.isModelIllegal(context, "ncnn_havEve_model.bin")
                || Utils.isModelIllegal(context, "ncnn_tracking_weights.bin")) {
            // A model file that exists but fails the integrity test gives C1002, which is kept
            // separate from C1001 for files that are missing.
            handleLicenseCallback(ErrorCode.CODE_C1002.getErrorCode(), ErrorCode.CODE_C1002.getErrorMsg());
            return false;
        }
        return true;
    }

    /**
     * 提交人脸数据进行比对
     */
    private void faceCheck(byte[] data, final String transDate) {
        // transDate is created once by the liveness success callback and shared with
        // previewCallback, so the comparison request and the preview report carry the same
        // timestamp.
        Map<String, String> params = new HashMap<>();
        params.put("trans_id", StringUtils.getNullString(transId));
        params.put("trade_date", StringUtils.getNullString(transDate));
        params.put("source", "SDK");
        params.put("product_type", "YYRXBD");
        params.put("sub_product_type", "");
        params.put("url", StringUtils.getNullString(backUrl));
        params.put("id_no", StringUtils.getNullString(idNo));
        params.put("id_name", StringUtils.getNullString(idName));
        params.put("package_name", Utils.getPackageName(contextReference.get()));

        new PhotoCheckHandler(data).handle(params, new BaseHandler.Callback2<XYResultInfo>() {
            @Override
            public void onSuccess(XYResultInfo result) {
                Loggers.e(TAG, "faceCheck: onSuccess: info=" + result);
                // A non-null result always gets the ID fields filled in. Failed comparisons also
                // get the transId and are delivered at once. Successful ones are delivered after a
                // device info lookup when collectDeviceInfo is true, otherwise directly. A null
                // result is forwarded as null.
                if (result != null) {
                    result.setIdNo(idNo);
                    result.setIdName(idName);
                    if (!result.isSuccess()) {
                        result.setTransId(transId);
                        result.setIdName(idName);
                        result.setIdNo(idNo);
                        faceCheckReturnData(result);
                    } else {
                        if (collectDeviceInfo) {
                            getDeviceInfo(result);
                        } else {
                            faceCheckReturnData(result);
                        }
                    }
                } else {
                    faceCheckReturnData(null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Loggers.e(TAG, "faceCheck: onFailure: code=" + errorCode + ";message=" + errorMessage);
                // Network or handler failures are turned into a failed XYResultInfo, so the face
                // check listener receives a result object rather than a separate error call.
                errorMessage(errorCode, errorMessage);
            }
        });
    }

    private void getDeviceInfo(final XYResultInfo resultInfo) {
        // The comparison result is delivered whether or not device info is collected. A device
        // info failure only leaves the info unset and never turns a successful comparison into an
        // error.
        Map<String, String> params = new HashMap<>();
        params.put("name", StringUtils.getNullString(idName));
        params.put("idNo", StringUtils.getNullString(idNo));
        new DeviceInfoHandler(contextReference.get()).handle(params, new BaseHandler.Callback2<XYDeviceInfo>() {
            @Override
            public void onSuccess(XYDeviceInfo result) {
                Loggers.e(TAG, "getDeviceInfo: onSuccess: result=" + result);
                resultInfo.setDeviceInfo(result);
                faceCheckReturnData(resultInfo);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Loggers.e(TAG, "getDeviceInfo: onFailure: code=" + errorCode + ";message=" + errorMessage);
                faceCheckReturnData(resultInfo);
            }
        });
    }

    /**
     * The Looper is read when the instance is built, so listener calls run on that thread. The
     * license branch needs onXYCheckListener, which checkSDK stores before any license message can
     * be sent. The face branch skips delivery when no listener is set.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_LICENSE:
                    Bundle bundle = msg.getData();
                    onXYCheckListener.onChecked(bundle.getString("code"), bundle.getString("msg"));
                    break;
                case CODE_FACE_CHECK:
                    XYResultInfo obj = (XYResultInfo) msg.obj;
                    if (onXYFaceCheckListener != null) {
                        onXYFaceCheckListener.onCallBack(obj);
                    }
                    break;
            }
        }
    };

    private void handleLicenseCallback(String code, String msg) {
        // Code and message go in a Bundle under the keys "code" and "msg", which the handler reads
        // back under the same names.
        Loggers.i("code=" + code + "; msg=" + msg);
        Message message = Message.obtain();
        message.what = CODE_LICENSE;
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("msg", msg);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    private void errorMessage() {
        handleLicenseCallback(ErrorCode.CODE_C0002.getErrorCode(), ErrorCode.CODE_C0002.getErrorMsg());
    }

    public void errorMessage(String errorCode, String message) {
        // Builds a failed result with fee "N" plus the current transId and identity, so errors
        // look like normal results to the face check listener.
        Loggers.i(TAG, "errorMessage: transId=" + transId);
        XYResultInfo info = new XYResultInfo();
        info.setErrorCode(errorCode);
        info.setFee("N");
        info.setSuccess(false);
        info.setTransId(transId);
        info.setIdName(idName);
        info.setIdNo(idNo);
        info.setErrorMsg(message);
        faceCheckReturnData(info);
    }

    private void faceCheckReturnData(XYResultInfo info) {
        // Fills empty score and level fields with "0.0" and "0" so listeners get numeric-looking
        // strings even on failure; a null info is sent unchanged.
        if (info != null) {
            if (TextUtils.isEmpty(info.getScore())) {
                info.setScore("0.0");
            }

            if (TextUtils.isEmpty(info.getLevel1())) {
                info.setLevel1("0");
            }

            if (TextUtils.isEmpty(info.getLevel2())) {
                info.setLevel2("0");
            }
        }

        // Sending through the handler instead of calling the listener directly makes network
        // callbacks arrive on the handler's thread.
        Message message = Message.obtain();
        message.what = CODE_FACE_CHECK;
        message.obj = info;
        handler.sendMessage(message);
    }


    public void checkSDK(Context context, String transId, String name, String no, OnXYCheckListener xyCheckListener) {
        // Each call replaces the transaction and identity values used by later requests, so a new
        // transId must be given for each check.
        this.transId = transId;
        idName = StringUtils.getNullString(name);//如果为空，校验时会有错误的提示
        idNo = StringUtils.getNullString(no);
        onXYCheckListener = xyCheckListener;
        // The remote license check starts only when every local check passes; otherwise the
        // failing check has already sent its code.
        if (checkParams(context)) {
            checkLicense(context);
        }
    }

    public boolean startXYFaceCheck(@NonNull FrameLayout frameLayout, @NonNull OnXYPreviewListener previewListener) {
        // Returns false with no side effects until the license and agreement checks have
        // succeeded. True means only that capture started; the result arrives later through
        // onXYFaceCheckListener.
        if (!isLicenseChecked) {
            return false;
        }

        previewHandler = new LivenessHandler(frameLayout, previewListener);
        // Success passes the captured image bytes on for comparison. Failure sends an error result
        // plus a failed preview report, whose timestamp is taken at that moment because no
        // comparison happens.
        previewHandler.handle(null, new BaseHandler.Callback2<byte[]>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Loggers.e(TAG, "startFaceCheck: onFailure: code=" + errorCode + ";message=" + errorMessage);
                errorMessage(errorCode, errorMessage);
                previewCallback(false, DateUtils.getCurrentDateString(DateUtils.PATTERN_YYYYMMddHHMMSS));
            }

            @Override
            public void onSuccess(byte[] result) {
                Loggers.e(TAG, "startFaceCheck: onSuccess: result=" + result.length);
                String transDate = DateUtils.getCurrentDateString(DateUtils.PATTERN_YYYYMMddHHMMSS);
                faceCheck(result, transDate);
                previewCallback(true, transDate);
            }
        });
        return true;
    }

    public void cancelFaceCheck() {
        // Stops the current session and clears it; after the first call, repeated calls do nothing
        // until a new session starts.
        if (previewHandler != null) {
            previewHandler.stop();
            previewHandler = null;
        }
    }
}
