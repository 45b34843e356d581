/*
 * Runs card recognition for ID cards and bank cards. One shared instance holds the merchant fields
 * set by init and a result listener. The start overloads open the camera screen with extras for
 * each card type. startScan checks the required fields, then posts the credentials to a
 * license-check endpoint on a background thread while a loading dialog shows. On success it asks
 * AgrementSDK to confirm the user agreement on the UI thread, and only then opens the ID-card or
 * bank-card activity. Call init and setOnOcrResultListener before startScan, because every failure
 * goes straight to the listener's onFailedCallBack.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import ocr.android.velletix.com.velletix_android_ocr_sdk.Interface.OnOcrResultListener;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.AgrementSDK;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.interfaces.PrivacyProtocolCallback;
import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.HttpUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.ApiConfig;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.BackgroundExecutor;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.DeviceIdManager;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.Logger;
import ocr.android.velletix.com.velletix_android_ocr_sdk.ui.BankCardActivity;
import ocr.android.velletix.com.velletix_android_ocr_sdk.ui.IdCardActivity;
import ocr.android.velletix.com.velletix_android_ocr_sdk.ui.ScanPictureActivity;
import ocr.android.velletix.com.velletix_android_ocr_sdk.view.LoadingDialog;

import org.json.JSONObject;

public class VelletixOCRSDK {

    /**
     * The instance returned by getInstents and by every chained setter, so values set by init
     * persist between calls.
     */
    private static VelletixOCRSDK velletixOCRSDK;
    //OCR身份证
    public static final String OCRSDK_FRONT_IDCARD= "front";

    public static final String OCRSDK_REVERSE_IDCARD = "back";
    //OCR银行卡
    public static final String OCRSDK_BANKCARD = "OCRSDK_BANKCARD";
    private String license;
    private String member_id;
    private String terminalId;
    private OnOcrResultListener onOcrResultListener;
    /**
     * Kept from init; startIntent launches the recognition activity with it, so init must run
     * before a successful startScan.
     */
    private Context context;
    /**
     * Replaced by each showProgress call; cancleProgress hides whichever dialog was created last.
     */
    private LoadingDialog dialog;
    private boolean runInit = false;
    private boolean debug = false;
    /**
     * Holds the text "true" or "false", converted from init's boolean.
     */
    private String detectRisk; //文字识别风控是否开启


    /**
     * 获取实例
     * @return VelletixOCRSDK
     */
    public static VelletixOCRSDK getInstents(){
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (null == velletixOCRSDK){
            synchronized (VelletixOCRSDK.class){
                if (null == velletixOCRSDK){
                    velletixOCRSDK = new VelletixOCRSDK();
                }
            }
        }
        return velletixOCRSDK;
    }

    /**
     * 初始化SDK参数
     * @param context 上下文
     * @param license 授权证书
     * @param member_id 商户号
     * @param terminalId 终端号
     * @param detectRisk 文字识别是否开启风控
     * @return VelletixOCRSDK对象
     */
    public VelletixOCRSDK init(Context context, String license, String member_id, String terminalId, boolean detectRisk) {
        this.context = context;
        this.license = license;
        this.member_id = member_id;
        this.terminalId = terminalId;
        this.detectRisk = String.valueOf(detectRisk);
        this.runInit = true;
        // Returns the shared field rather than this; both are the same object when the instance
        // came from getInstents.
        return velletixOCRSDK;
    }

    /**
     * 设置调试模式
     * @param debug 是否开启调试模式
     * @return VelletixOCRSDK对象
     */
    public VelletixOCRSDK setDebug(boolean debug) {
        this.debug = debug;
        return velletixOCRSDK;
    }

    /**
     * 获取debug 模式
     */
    public boolean isDebug() {
        return debug;
    }


    /**
     * 设置回调接口
     * @param onOcrResultListener 回调
     */
    public void setOnOcrResultListener(OnOcrResultListener onOcrResultListener) {
        this.onOcrResultListener = onOcrResultListener;
    }


    private void showProgress(Activity activity){
        // When the activity is finishing, no new dialog is created and the field keeps the
        // previous one.
        if (activity.isFinishing()){
        } else {
            dialog = new LoadingDialog(activity);
            dialog.showLoading();
        }
    }

    private void cancleProgress(Activity activity){
        if (activity.isFinishing()){
        } else {
            // Hides the most recent dialog; skipped if the activity is already finishing.
            dialog.hideLoading();
        }
    }

    /**
     * 启动扫描识别页面
     * @param activity 发起页面
     * @param cardType 可填OCRSDK_FRONT_IDCARD、OCRSDK_REVERSE_IDCARD、OCRSDK_BANKCARD
     */
    public VelletixOCRSDK start(Activity activity, String cardType) {
        // This overload passes only the type and display texts; request codes 1 (front), 2 (back)
        // and 3 (bank) let the caller's onActivityResult tell the cases apart.
        Intent intent = new Intent(activity, ScanPictureActivity.class);

        // A cardType matching none of the three constants falls through, so nothing is launched
        // while the instance is still returned; a null cardType throws NullPointerException in the
        // String switch.
        switch (cardType) {
            case OCRSDK_FRONT_IDCARD:
                //这里的为正面，1代表正面，反面传2
                intent.putExtra("type", "front");
                intent.putExtra("senodTitle", "身份证人像面拍照");
                intent.putExtra("contentTitle", "拍摄身份证人像面");
                intent.putExtra("content", "请将身份证人像面对齐边框");
                 activity.startActivityForResult(intent, 1);
                break;
            case OCRSDK_REVERSE_IDCARD:
                intent.putExtra("type", "back");
                intent.putExtra("senodTitle", "身份证国徽面拍照");
                intent.putExtra("contentTitle", "拍摄身份证国徽面");
                intent.putExtra("content", "请将身份证国徽面对齐边框");
                activity.startActivityForResult(intent, 2);
                break;
            case OCRSDK_BANKCARD:
                intent.putExtra("type", "bank");
                intent.putExtra("senodTitle", "银行卡正面拍照");
                intent.putExtra("contentTitle", "拍摄银行卡正面");
                intent.putExtra("content", "请将银行卡正面对齐边框");
                activity.startActivityForResult(intent, 3);
                break;
        }


        return velletixOCRSDK;
    }
    /**
     * 启动扫描识别
     * @param activity 发起页面
     * @param memberId 商户号
     * @param terminalId 终端号
     * @param tradeNo 交易号
     * @param transId 订单号
     * @param detectRisk 是否开启风控
     * @param type 可填front(人像面)  back（国徽面）  OCRSDK_BANKCARD(银行卡)
     * @param onOcrResultListener 回调
     */
    public VelletixOCRSDK start(Activity activity, String memberId, String terminalId, String tradeNo, String transId, String detectRisk, String type, OnOcrResultListener onOcrResultListener) {

        // Stored before launching so later results and failures reach this listener.
        setOnOcrResultListener(onOcrResultListener);

        Intent intent = new Intent();
        intent.setClass(activity, ScanPictureActivity.class);
        intent.putExtra("member_id", memberId);
        intent.putExtra("terminal_id", terminalId);
        intent.putExtra("trade_no", tradeNo);
        intent.putExtra("trans_id", transId);
        // Maps the constant "OCRSDK_BANKCARD" to "bank", so the scan screen receives the same type
        // values as the other overload; the front and back constants already equal "front" and
        // "back".
        intent.putExtra("type", OCRSDK_BANKCARD.equals(type) ? "bank" : type);
        intent.putExtra("detectRisk", detectRisk);
        // For example, type "back" sends the extra type "back" with the national-emblem texts and
        // request code 2.
        switch (type) {
            case OCRSDK_FRONT_IDCARD:
                //这里的为正面，1代表正面，反面传2
                intent.putExtra("senodTitle", "拍摄人像面");
                intent.putExtra("content", "请将身份证正面对准取景框拍摄");
                activity.startActivityForResult(intent, 1);
                break;
            case OCRSDK_REVERSE_IDCARD:
                intent.putExtra("senodTitle", "拍摄国徽面");
                intent.putExtra("content", "请将身份证反面对准取景框拍摄");
                activity.startActivityForResult(intent, 2);
                break;
            case OCRSDK_BANKCARD:
                intent.putExtra("senodTitle", "拍摄银行卡正面");
                intent.putExtra("content", "请将银行卡对准取景框拍摄");
                activity.startActivityForResult(intent, 3);
                break;
        }

        return velletixOCRSDK;
    }



    /**
     * Returns true when a check fails, after reporting it. Fields are checked in the order
     * transId, member_id, terminalId, license, so only the first empty one is reported (C1021 to
     * C1024); functionType is not examined here.
     */
    private boolean checkRule(String functionType, String transId) {
        if (TextUtils.isEmpty(transId)) {
            onOcrResultListener.onFailedCallBack("C1021", "商户订单号不能为空");
            return true;
        }
        if (TextUtils.isEmpty(member_id)) {
            onOcrResultListener.onFailedCallBack("C1022", "商户号不能为空");
            return true;
        }
        if (TextUtils.isEmpty(terminalId)) {
            onOcrResultListener.onFailedCallBack("C1023", "终端号不能为空");
            return true;
        }
        if (TextUtils.isEmpty(license)) {
            onOcrResultListener.onFailedCallBack("C1024", "License不能为空");
            return true;
        }
        return false;
    }

    private void startIntent(String functionType, String transId, final String callBackUrl) {
        Intent intent = null;
        // "03302" selects IdCardActivity and "03303" selects BankCardActivity.
        if ("03302".equals(functionType)) {
            intent = new Intent(context, IdCardActivity.class);
        }
        if ("03303".equals(functionType)) {
            intent = new Intent(context, BankCardActivity.class);
        }
        intent.putExtra("trans_id", transId);
        intent.putExtra("txn_type", functionType);
        intent.putExtra("callBackUrl", callBackUrl);
        // Launched from the context stored by init, not from the activity that called startScan.
        context.startActivity(intent);
    }

    public void startScan(final FragmentActivity activity, final String xyFunctionType, final String xyOCRTransactionID, final String xyOCRBackUrl) {
        if (checkRule(xyFunctionType, xyOCRTransactionID)) {
            return;
        }
        // The license check is asynchronous, so startScan returns before any result or failure is
        // delivered.
        checkLicense(activity, xyFunctionType, xyOCRTransactionID, xyOCRBackUrl);
    }

    private void checkLicense(final FragmentActivity activity, final String xyFunctionType, final String xyOCRTransactionID, final String xyOCRBackUrl) {
        // The dialog is shown on the calling thread and stays visible until the agreement callback
        // or a failure hides it.
        showProgress(activity);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result;

                    Map<String,String> params = new HashMap<String,String>();
                    params.put("member_id", member_id);
                    params.put("terminal_id", terminalId);
                    params.put("license", license);
                    // The endpoint is a fixed host plus ApiConfig.licenseCheckPath; the
                    // credentials go as form fields encoded in UTF-8.
                    String url = "https://api.ocr-vendor.example" + ApiConfig.licenseCheckPath;
                    result = HttpUtils.postForm(url, params, "utf-8");

                    Logger.debug("result==" + result);
                    // The response "-1" from postForm is reported as C1019; any other response is
                    // parsed as JSON.
                    if (result != null && result.equals("-1")) {
                        threadCancleProgress(activity, "C1019", "处理异常");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    // If "success" is missing or the body is not valid JSON, an exception is
                    // thrown and reported as C1015 by the catch below.
                    final boolean success = jsonObject.getBoolean("success");
                    if (!success) {
                        String code = jsonObject.getString("errorCode");
                        String msg = jsonObject.getString("errorMsg");
                        threadCancleProgress(activity, code, msg);
                    }

                    // Moves to the UI thread because showDialog creates UI and the agreement check
                    // needs the activity.
                    if (success) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(activity, xyFunctionType, xyOCRTransactionID, xyOCRBackUrl);
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    // Every exception, including parsing errors, is reported to the listener as
                    // the same network-timeout code C1015.
                    threadCancleProgress(activity, "C1015", "网络连接超时，请稍后重试");
                }
            }
        });
    }

    /**
     * 提示用户使用协议
     * @param activity 发起页面
     * @param xyFunctionType 功能类型
     * @param xyOCRTransactionID 订单号
     * @param xyOCRBackUrl 回调地址
     */
    private void showDialog(final FragmentActivity activity, final String xyFunctionType, final String xyOCRTransactionID, final String xyOCRBackUrl) {
        // The device id from DeviceIdManager is passed to the agreement check together with the
        // member id stored by init.
        DeviceIdManager deviceIdManager = new DeviceIdManager(activity);
        String deviceId = deviceIdManager.getUuid();
        // Reinitialises the shared AgrementSDK before each check with the member id, the fixed
        // value "FACE_CHECK", an empty string and the device id.
        AgrementSDK.getInstance().init(getInstents().getMemberId(), "FACE_CHECK", "", deviceId);
        AgrementSDK.getInstance().checkAgrement(activity, new PrivacyProtocolCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                // The dialog is hidden before the recognition activity starts, so it is not left
                // showing behind it.
                cancleProgress(activity);
                startIntent(xyFunctionType, xyOCRTransactionID, xyOCRBackUrl);
            }

            @Override
            public void onError(String code, String msg) {
                cancleProgress(activity);
                // Agreement errors are forwarded with the codes and messages the agreement layer
                // supplies.
                onOcrResultListener.onFailedCallBack(code, msg);
            }
        });
    }

    /**
     * Used from the background thread; posts both the dialog hide and the failure callback to the
     * UI thread, so listeners always receive failures there.
     */
    private void threadCancleProgress(FragmentActivity activity, final String code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancleProgress(activity);
                onOcrResultListener.onFailedCallBack(code, message);
            }
        });
    }

    /**
     * Writes a static ApiConfig field shared across the process rather than a field of this
     * instance.
     */
    public void setApiKey(String apiKey){
        ApiConfig.apiKey = apiKey;
    }

    public void setApiSecretor(String apiSecretor) {
        ApiConfig.apiSecret = apiSecretor;
    }

    /**
     * Read by showDialog through getInstents when initialising the agreement check.
     */
    public String getMemberId() {
        return member_id;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getLicense() {
        return license;
    }

    public String getDetectRisk() {
        return detectRisk;
    }

    public OnOcrResultListener getOnOcrResultListener() {
        return onOcrResultListener;
    }
}
