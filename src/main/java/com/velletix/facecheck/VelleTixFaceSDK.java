/*
 * Public face-check entry point, kept as one lazily created instance. init picks the server base
 * URL from the release flag and passes the merchant settings to XYFaceCheckSDK, and the collect
 * and debug setters forward there too. start packs the order and identity data into Intent extras
 * and opens XYFaceCheckActivity. That activity reads the listener stored here through the
 * package-private getter and sends it the final result.
 */
package com.velletix.facecheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velletix.facecheck.lib.XYFaceCheckSDK;
import com.velletix.facecheck.lib.interfaces.OnXYFaceCheckListener;
import com.velletix.facecheck.lib.util.XYConstant;

/**
 * 人脸核验入口：init 设置商户参数，start 打开核验界面（XYFaceCheckActivity），
 * 核验结果（成功或失败，失败时带错误码与说明）通过 OnXYFaceCheckListener 返回。
 * 在主线程调用。
 */
public class VelleTixFaceSDK {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static VelleTixFaceSDK instance;
    private OnXYFaceCheckListener onXYFaceCheckListener;

    private VelleTixFaceSDK() {
    }

    public static VelleTixFaceSDK getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (VelleTixFaceSDK.class) {
                if (instance == null) {
                    instance = new VelleTixFaceSDK();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param merchantId  商户号
     * @param productCode 产品编码（终端号）
     * @param key         license
     * @param release     true 正式环境，false 测试环境
     */
    public void init(Context context, String merchantId, String productCode, String key, boolean release) {
        // XYConstant.Base_URL is a static field, so the last init call decides the server for
        // every later request.
        XYConstant.Base_URL = release ? XYConstant.PRO_URL : XYConstant.TEST_URL;
        XYFaceCheckSDK.getInstance().init(context, merchantId, productCode, key);
    }

    /**
     * 是否采集设备信息，默认采集
     */
    public void setCollectDeviceInfo(boolean collectDeviceInfo) {
        XYFaceCheckSDK.getInstance().setCollectDeviceInfo(collectDeviceInfo);
    }

    public void setDebug(boolean debug) {
        XYFaceCheckSDK.getInstance().setDebug(debug);
    }

    public void setOnXYFaceCheckListener(OnXYFaceCheckListener onXYFaceCheckListener) {
        // Read once per result by XYFaceCheckActivity.onResult; with a null listener the result is
        // dropped after the page closes.
        this.onXYFaceCheckListener = onXYFaceCheckListener;
    }

    OnXYFaceCheckListener getOnXYFaceCheckListener() {
        return onXYFaceCheckListener;
    }

    /**
     * 打开核验界面：先校验参数与license，通过后开始活体检测并提交比对
     *
     * @param transId     订单号
     * @param showTips    是否在界面上显示动作提示
     * @param cameraFront true 前置摄像头，false 后置摄像头
     * @param idName      姓名
     * @param idNo        身份证号
     */
    public void start(Activity activity, String transId, boolean showTips, boolean cameraFront,
                      String idName, String idNo) {
        // The extra keys are the activity's package-private constants, so the names on both sides
        // stay in step.
        Intent intent = new Intent(activity, XYFaceCheckActivity.class);
        intent.putExtra(XYFaceCheckActivity.EXTRA_TRANS_ID, transId);
        intent.putExtra(XYFaceCheckActivity.EXTRA_SHOW_TIPS, showTips);
        intent.putExtra(XYFaceCheckActivity.EXTRA_CAMERA_FRONT, cameraFront);
        intent.putExtra(XYFaceCheckActivity.EXTRA_ID_NAME, idName);
        intent.putExtra(XYFaceCheckActivity.EXTRA_ID_NO, idNo);
        // Launched from the caller's activity, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}
