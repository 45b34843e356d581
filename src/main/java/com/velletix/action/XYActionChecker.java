package com.velletix.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velletix.action.worker.ActionWorker;
import com.velletix.action.net.JsonParser;
import com.velletix.action.net.RemoteCallback;
import com.velletix.action.net.RemoteClient;
import com.velletix.action.util.DeviceChecker;
import com.velletix.action.util.FileUtils;
import com.velletix.action.util.ResultUtils;
import com.velletix.action.util.TaskExecutor;
import com.velletix.action.entity.SwitchEntity;
import com.velletix.action.face.FaceEngine;
import com.velletix.action.face.Image;
import com.velletix.action.face.NcnnFaceEngine;
import com.velletix.camera.view.XYCameraPreview;
import com.velletix.camera.view.XYIVideoSource;
import com.velletix.camera.view.utils.XYAWLogger;
import com.velletix.camera.view.utils.XYCommons;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸活体识别器，使用时首先调用 prepare 方法进行准备工作
 * 准备好后通过 setActionListener 设置回调
 * 通过 startWorking 方法启动识别过程
 */
public final class XYActionChecker {
    /**
     * Liveness checker. Call prepare, then setActionListener, then startWorking. Listener
     * callbacks are always delivered on the main thread.
     */
    private Context context;
    private FaceEngine faceEngine;
    private ActionWorker worker;
    private Map<String, Object> params;
    private Map<String, Object> result;
    private List<byte[]> images;
    private CallbackHandler callbackHandler;
    private Map<String, String> stringParams;
    /**
     * Always the opposite of the engine switch once a switch response has been applied. Stays
     * false until then, so nothing is uploaded.
     */
    private boolean uploadEnabled = false;
    private boolean finished;
    private XYIVideoSource videoSource;
    private XYCameraPreview cameraPreview;

    public XYActionChecker(Context context, XYCameraPreview preview, Map<String, Object> params) {
        XYAWLogger.d("FOSActionChecker");
        this.result = new HashMap<String, Object>();
        this.images = new ArrayList<byte[]>();
        this.context = context;
        this.finished = false;
        this.params = params;
        this.stringParams = new HashMap<String, String>();
        this.cameraPreview = preview;
        this.callbackHandler = new CallbackHandler(this);
    }

    /**
     * Returns null on success, otherwise an XYActionError. A missing code counts as -1 and fails.
     * Unparsable output or any exception gives SDK_CHECK_FAIL with no engine message.
     */
    private Object initEngine(byte[] blink, int blinkLength, byte[] shakeNod, int shakeNodLength
            , byte[] tracking, int trackingLength) {
        try {
            String result = faceEngine.init(blink, blinkLength, shakeNod, shakeNodLength, tracking, trackingLength);
            XYAWLogger.d("initResult:" + result);
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code",-1);
            if (code != 0) {
                return new XYActionError(XYActionError.SDK_CHECK_FAIL, object.optString("msg"));
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            XYAWLogger.e(e.getMessage());
            return new XYActionError(XYActionError.SDK_CHECK_FAIL);
        }
    }

    /**
     * Main-thread handler for internal requests. The what codes are classified by ResultUtils, not
     * by this class.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            int what = msg.what;
            String resultStr = (String) msg.obj;
            XYAWLogger.d("resultStr：" + resultStr);
            if (ResultUtils.isSwitchRequest(what)) {
                requestRemoteSwitch();
            } else if (ResultUtils.isSwitchResponse(what)) {
                handleSwitchResponse(resultStr);
            } else if (ResultUtils.isUploadRequest(what)) {
                uploadImages();
            }
        }
    };

    private void requestRemoteSwitch() {
        RemoteClient.requestSwitch(new RemoteCallback() {
            @Override
            public void onResponse(String body) {
                XYAWLogger.d(body);
                // Sent through the handler, so the response is handled on the main thread, not the
                // network callback thread.
                sendMessage(2, body);
            }
        });
    }

    private void sendWhat(int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    private void sendMessage(int what, String str) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = str;
        handler.sendMessage(msg);
    }

    /**
     * An empty body, bad JSON, unparsed entity, failed status or missing result all leave the
     * current switch state unchanged.
     */
    private void handleSwitchResponse(String str) {
        try {
            if (ResultUtils.isEmptyText(str)) {
                return;
            }
            // Parsing into JSONObject first makes a non-JSON body throw JSONException, which is
            // caught below.
            SwitchEntity entity = JsonParser.parse(new JSONObject(str).toString(), SwitchEntity.class);

            if (entity == null) {
                return;
            }
            if (!entity.isSuccess()) {
                return;
            }
            SwitchEntity.DataBean result = entity.getResult();
            if (result == null) {
                return;
            }
            if (ResultUtils.isOff(result.getConfigValue())) {
                applySwitch(false);
            } else {
                applySwitch(true);
            }
        } catch (JSONException e) {
            XYAWLogger.e(e.getMessage().toString());
        }
    }

    private void applySwitch(boolean isOn) {
        // A response arriving before prepare has created the engine is dropped.
        if (faceEngine == null) {
            return;
        }
        uploadEnabled = !isOn;
        faceEngine.setEnabled(isOn);
    }

    /**
     * Uploads only when the remote switch is off. Encoding and sending happen on TaskExecutor, off
     * the main thread.
     */
    private void uploadImages() {
        if (!uploadEnabled) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (ResultUtils.isEmpty(images)) {
                    return;
                }
                List<String> base64s = new ArrayList<String>();
                for (byte[] image : images) {
                    String base64 = ResultUtils.toBase64(image);
                    // Images that fail to encode are skipped rather than aborting the upload. If
                    // none encode, nothing is sent.
                    if (TextUtils.isEmpty(base64)) {
                        continue;
                    }
                    base64s.add(base64);
                }

                if (ResultUtils.isEmpty(base64s)) {
                    return;
                }
                XYAWLogger.e("size:" + base64s.size());
                RemoteClient.sendRequest(base64s, new RemoteCallback() {
                    @Override
                    public void onResponse(String body) {
                        XYAWLogger.d(body);
                    }
                });
            }
        });
    }

    private void initializeFaceDetection() {
        XYAWLogger.d(" initializeFaceDetection() ");
        // The preview is started before the worker exists, so frames may flow before startWorking
        // is called.
        videoSource = cameraPreview;
        videoSource.start();
        this.worker = new ActionWorker(params) {

            @Override
            protected XYIVideoSource getVideoSource() {
                return videoSource;
            }

            @Override
            protected void onCollectImages(List<Image> imgs) {
                XYAWLogger.d(" onCollectImages ");
                // The same list object is reused and handed to the listener. It is cleared on each
                // collection, so listeners must copy it to keep it.
                images.clear();
                for (Image image : imgs) {
                    images.add(image.getData());
                }
                callbackHandler.notifyCollectedImages(images);
            }

            @Override
            protected void onNewFaceStatus(Map<String, Object> status) {
                XYAWLogger.d(" onNewFaceStatus ");
                callbackHandler.notifyStatusChanged(status);
            }

            @Override
            protected FaceEngine getFaceEngine() {
                return faceEngine;
            }

            @Override
            protected void onResult(Map<String, Object> map) {
                XYAWLogger.d(" onResult ");
                // Replaces the result map. didStopWorking reads the error from whatever map is
                // held at stop time.
                result = map;
            }

            @Override
            protected void didStartWorking() {
                XYAWLogger.d(" didStartWorking ");
                callbackHandler.notifyReady();
            }

            @Override
            protected void willStopWorking() {
                XYAWLogger.d(" willStopWorking ");
                callbackHandler.notifyStopped();
            }

            // Every path sends exactly one finish callback. The only difference is whether code 3
            // is posted first and whether the offline flag matters.
            @Override
            protected void didStopWorking() {
                XYAWLogger.d(" didStopWorking ");
                // The result map starts empty, so a stop without onResult counts as no error.
                XYActionError error = (XYActionError) result.get("error");
                if (error == null) {
                    sendWhat(3);
                    // actionOffline defaults to false, meaning online. The finish is sent here and
                    // the method returns early.
                    if (!XYCommons.getBoolean(params, "actionOffline", false)) {
                        notifyResult();
                        return;
                    }
                }
                callbackHandler.notifyFinish(result);
            }
        };
    }

    private void notifyResult() {
        callbackHandler.notifyFinish(result);
    }

    /**
     * 取消本次活体识别过程
     */
    public void cancel() {
        XYAWLogger.d(" cancel() ");
        // Marks the run finished even when prepare has not created a worker yet.
        finished = true;
        if (null != worker) {
            worker.cancel();
        }
    }

    /**
     * 结束本次活体识别过程
     */
    public void finishWorking() {
        finished = true;
        XYAWLogger.d(" finishWorking() ");
        if (null != worker) {
            worker.finish();
        }
    }

    /**
     * 返回活体识别的版本
     */
    public String getVersion() {
        String version = "2.0.4";
        XYAWLogger.d("getVersion | libVersion:" + version);
        return version;
    }

    public void isDebug(boolean isDebug) {
        XYAWLogger.isDebug = isDebug;
    }

    /**
     * 返回本次机器识别是否结束了
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * 本次识别的准备工作，必须在 start 方法前调用
     *
     * @return null：准备成功，否则 XYActionError
     */
    public Object prepare() {
        // Checks run in order and the first failure is returned. Each model must exist and then
        // pass validation before the next one is read.
        XYAWLogger.d(" prepare()");
        if (context == null) {
            return new XYActionError(XYActionError.WRONG_ARGS, "context");
        }

        // params must be non-null; it is dereferenced here and mutated below.
        if (params.get(XYActionKeys.ACTION_TYPE) == null) {
            return new XYActionError(XYActionError.WRONG_ARGS, XYActionKeys.ACTION_TYPE);
        }
        if (!DeviceChecker.hasBlinkModel(context)) {
            return new XYActionError(XYActionError.FAILED_ERROR_MODELFILE_EMPTY);
        }
        byte[] blink = FileUtils.readAssetBytes(context, "ncnn_blink_model.bin");
        if (DeviceChecker.isInvalidModel(blink)) {
            return new XYActionError(XYActionError.FAILED_ERROR_MODELFILE_DATA_ERROR);
        }

        if (!DeviceChecker.hasHavEveModel(context)) {
            return new XYActionError(XYActionError.FAILED_ERROR_MODELFILE_EMPTY);
        }
        byte[] shakeAndNod = FileUtils.readAssetBytes(context, "ncnn_havEve_model.bin");
        if (DeviceChecker.isInvalidModel(shakeAndNod)) {
            return new XYActionError(XYActionError.FAILED_ERROR_MODELFILE_DATA_ERROR);
        }

        if (!DeviceChecker.hasTrackingModel(context)) {
            return new XYActionError(XYActionError.FAILED_ERROR_MODELFILE_EMPTY);
        }
        byte[] tracking = FileUtils.readAssetBytes(context, "ncnn_tracking_weights.bin");
        if (DeviceChecker.isInvalidModel(tracking)) {
            return new XYActionError(XYActionError.FAILED_ERROR_MODELFILE_DATA_ERROR);
        }

        // Writes into the caller's map, so the engine can read the context from params.
        params.put("context", context);
        faceEngine = new NcnnFaceEngine(params);
        // The worker is created before engine init. It exists whatever initEngine returns, so
        // startWorking will not report NOT_PREPARED after a failed init.
        initializeFaceDetection();
        return initEngine(blink, blink.length, shakeAndNod, shakeAndNod.length, tracking, tracking.length);
    }

    /**
     * 设置用于监听活体识别过程的监听器
     */
    public void setActionListener(XYActionListener listener) {
        if (null != callbackHandler) {
            callbackHandler.setListener(listener);
        } else {
            XYAWLogger.e("mCallbackHandler is null");
        }
    }

    /**
     * 开始本次识别过程，必须在 prepare 之后调用
     */
    public void startWorking() {
        XYAWLogger.d(" startWorking() ");
        finished = false;
        // Posted before the worker starts, so handling runs later on the main thread.
        sendWhat(1);
        if (worker != null) {
            worker.start();
        } else {
            // Without prepare, the failure is delivered through onFinish, replacing any earlier
            // result.
            XYActionError error = new XYActionError(XYActionError.NOT_PREPARED);
            result = new HashMap<String, Object>();
            result.put(XYActionKeys.ERROR, error);
            callbackHandler.notifyFinish(result);
        }
    }

    /**
     * Delivers listener callbacks on the main looper. Codes: 1 ready, 2 status, 3 stopped, 4
     * finish, 5 images.
     */
    private static class CallbackHandler extends Handler {
        private boolean paused = false;
        private XYActionListener listener;
        /**
         * Weak, so pending messages do not keep the checker alive. Messages that arrive after it
         * is collected are dropped.
         */
        private WeakReference<XYActionChecker> checkerRef;

        CallbackHandler(XYActionChecker checker) {
            super(Looper.getMainLooper());
            this.checkerRef = new WeakReference<XYActionChecker>(checker);
        }

        void notifyReady() {
            Message.obtain(this, 1).sendToTarget();
        }

        void setListener(XYActionListener listener) {
            this.listener = listener;
        }

        void notifyStatusChanged(Map<String, Object> status) {
            Message.obtain(this, 2, status).sendToTarget();
        }

        void notifyStopped() {
            Message.obtain(this, 3).sendToTarget();
        }

        void notifyFinish(Map<String, Object> result) {
            Message.obtain(this, 4, result).sendToTarget();
        }

        void notifyCollectedImages(List<byte[]> images) {
            Message.obtain(this, 5, images).sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            XYActionChecker checker = checkerRef.get();
            // While paused, only stop (3) and finish (4) get through, so a run can still end.
            boolean shouldIgnore = paused && (msg.what != 3) && (msg.what != 4);
            if (checker == null || shouldIgnore) {
                return;
            }
            if (listener == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    listener.onReady();
                    break;
                case 2:
                    listener.onStatusChanged((Map<String, Object>) msg.obj);
                    break;
                case 3:
                    // Stop has no listener method; the finish callback follows separately.
                    break;
                case 4:
                    listener.onFinish((Map<String, Object>) msg.obj);
                    break;
                case 5:
                    listener.onCollectedImages((List<byte[]>) msg.obj);
                default:
                    break;
            }
        }
    }
}
