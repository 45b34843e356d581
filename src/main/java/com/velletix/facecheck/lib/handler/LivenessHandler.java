/*
 * Drives the on-screen liveness action check. The constructor adds a full-size camera preview to
 * the given layout. handle builds an XYActionChecker on that preview and registers a listener,
 * then prepares and starts the checker on a new thread. Status updates become XYFaceCheckType
 * hints for OnXYPreviewListener, and the check ends on a pass or a timeout. The outcome is split:
 * the caller's Callback2 gets the first image or error C2001, while the preview listener gets
 * success or failure codes.
 */
package com.velletix.facecheck.lib.handler;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.velletix.action.XYActionChecker;
import com.velletix.action.XYActionError;
import com.velletix.action.XYActionListener;
import com.velletix.action.XYActionType;
import com.velletix.camera.view.XYCameraPreview;
import com.velletix.facecheck.lib.bean.XYFaceCheckType;
import com.velletix.facecheck.lib.interfaces.OnXYPreviewListener;
import com.velletix.facecheck.lib.util.ErrorCode;
import com.velletix.facecheck.lib.util.Loggers;
import com.velletix.facecheck.lib.util.StringUtils;
import com.velletix.facecheck.lib.util.XYConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivenessHandler extends BaseHandler<byte[]> {

    /**
     * preview, listener and checker are shared by handle, the checker callbacks, the worker thread
     * and stop. stop sets them to null, so each use checks for null first.
     */
    private XYCameraPreview preview;
    private OnXYPreviewListener listener;
    private XYActionChecker checker;
    /**
     * Marks the start of the timeout window and stays 0 until onReady fires.
     */
    private long lastReadyTime = 0;

    public LivenessHandler(FrameLayout frameLayout, OnXYPreviewListener listener) {
        preview = new XYCameraPreview(frameLayout.getContext(), null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        preview.setLayoutParams(params);
        frameLayout.addView(preview);
        //设置不显示人脸检测框
        preview.showFaceObjects(false);
        //设置屏幕常亮
        preview.setKeepScreenOn(true);
        this.listener = listener;
    }


    /**
     * 构建动作参数
     */
    private Map<String, Object> buildActionParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", XYActionType.ACTION14);
        return params;
    }

    /**
     * 是否为可忽略的动作错误码
     */
    private static boolean isIgnorableError(int code) {
        // onFinish sends errors in this group (UNKNOWN, WRONG_ARGS, BUSY) to the caller's callback
        // as C2001. Any other error goes to the preview listener as C0003.
        return (XYActionError.UNKNOWN == code
                || XYActionError.WRONG_ARGS == code
                || XYActionError.BUSY == code);
    }

    @Override
    public void handle(@NonNull Map<String, String> stringMap, @NonNull Callback2<byte[]> callback) {
        // After stop, or with no listener, nothing is started and the caller gets C0002.
        if (null != preview && null != listener) {
            Context context = preview.getContext();
            // Each call creates a new checker and overwrites the field, so stop only finishes the
            // most recent one.
            checker = new XYActionChecker(context.getApplicationContext(), preview, buildActionParams());
            checker.setActionListener(new XYActionListener() {
                @Override
                public void onCollectedImages(List<byte[]> list) {
                    Loggers.i("onCollectedImages");
                    // Only the first image is passed on. A null or empty list goes to the preview
                    // listener as C0001, and the caller's callback is not called.
                    if (null != list && !list.isEmpty()) {
                        callback.onSuccess(list.get(0));
                    } else {
                        if (null != listener) {
                            listener.onFailure(ErrorCode.CODE_C0001.getErrorCode(), ErrorCode.CODE_C0001.getErrorMsg());
                        }
                    }
                }

                @Override
                public void onFinish(Map<String, Object> result_map) {
                    Loggers.i("onFinish: map=" + result_map);
                    if (null != result_map) {
                        // With no "error" entry the action passed, and the preview listener gets
                        // onSuccess. A null result map triggers no call at all.
                        XYActionError error = (XYActionError) result_map.get("error");
                        if (null != error) {
                            if (LivenessHandler.isIgnorableError(error.getErrorCode())) {
                                callback.onError(ErrorCode.CODE_C2001.getErrorCode(), ErrorCode.CODE_C2001.getErrorMsg());
                            } else {
                                if (null != listener) {
                                    listener.onFailure(ErrorCode.CODE_C0003.getErrorCode(), ErrorCode.CODE_C0003.getErrorMsg());
                                }
                            }
                        } else {
                            if (null != listener) {
                                listener.onSuccess();
                            }
                        }
                    }
                }

                @Override
                public void onReady() {
                    Loggers.i("onReady");
                    lastReadyTime = System.currentTimeMillis();
                }

                @Override
                public void onStatusChanged(Map<String, Object> faceInfo) {
                    Loggers.i("onStatusChanged: faceInfo=" + faceInfo);
                    long currentTimeMillis = System.currentTimeMillis();
                    XYFaceCheckType type = XYFaceCheckType.TYPE_FACE_FRAME;
                    // These casts unbox directly, so faceInfo must contain both flags or a
                    // NullPointerException is thrown.
                    boolean action_result = (boolean) faceInfo.get("action_result");//动作结果状态
                    boolean action_begin = (boolean) faceInfo.get("action_begin");//动作过程状态
                    if (action_begin) {
                        String action_name = StringUtils.getNullString((String) faceInfo.get("action_name"));
                        // On success the name becomes the pass description and the checker is
                        // stopped. The contains checks below then run against that text, so type
                        // stays TYPE_PASS unless the text contains an action description.
                        if (action_result) {
                            action_name = XYFaceCheckType.TYPE_PASS.getDesc();
                            type = XYFaceCheckType.TYPE_PASS;
                            if (null != checker) {
                                checker.finishWorking();
                            }
                        }
                        // The first match wins, in the order blink, shake left, shake right, nod,
                        // open mouth. An unmatched name keeps the face-frame default.
                        if (action_name.contains(XYFaceCheckType.TYPE_BLINK.getDesc())) {
                            type = XYFaceCheckType.TYPE_BLINK;
                        } else if (action_name.contains(XYFaceCheckType.TYPE_SHAKE_LEFT.getDesc())) {
                            type = XYFaceCheckType.TYPE_SHAKE_LEFT;
                        } else if (action_name.contains(XYFaceCheckType.TYPE_SHAKE_RIGHT.getDesc())) {
                            type = XYFaceCheckType.TYPE_SHAKE_RIGHT;
                        } else if (action_name.contains(XYFaceCheckType.TYPE_NOD.getDesc())) {
                            type = XYFaceCheckType.TYPE_NOD;
                        } else if (action_name.contains(XYFaceCheckType.TYPE_OPEN_MOUTH.getDesc())) {
                            type = XYFaceCheckType.TYPE_OPEN_MOUTH;
                        }
                    } else {
                        //动作非采集状态中，返回如下状态，可参考对应状态的动作描述进行提示
                        Boolean areaLarge = (Boolean) faceInfo.get("area_large");
                        Boolean areaSmall = (Boolean) faceInfo.get("area_small");
                        Boolean bright = (Boolean) faceInfo.get("bright");
                        Boolean dark = (Boolean) faceInfo.get("dark");
                        // These are checked in priority order. For example, a face that is both
                        // too small and too dark is reported as TYPE_SMALL.
                        if (areaLarge) {
                            type = XYFaceCheckType.TYPE_LARGE;
                        } else if (areaSmall) {
                            type = XYFaceCheckType.TYPE_SMALL;
                        } else if (bright) {
                            type = XYFaceCheckType.TYPE_BRIGHT;
                        } else if (dark) {
                            type = XYFaceCheckType.TYPE_DARK;
                        } else {
                            type = XYFaceCheckType.TYPE_FACE_FRAME;
                        }
                    }
                    if (null != listener) {
                        listener.onTypeChanged(type);
                    }
                    //活体超时20s，直接结束活体检测
                    if (currentTimeMillis - lastReadyTime >= XYConstant.DEFAULT_LIMIT_TOTAL_TIME_FACE) {
                        if (null != checker) {
                            checker.finishWorking();
                        }
                    }
                }
            });

            // prepare runs off the calling thread. startWorking runs only when prepare did not
            // return an XYActionError. Such an error goes to the preview listener, with its
            // numeric code turned into a string.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null == checker) {
                        listener.onFailure(ErrorCode.CODE_C2001.getErrorCode(), ErrorCode.CODE_C2001.getErrorMsg());
                        return;
                    }
                    final Object prepareResult = checker.prepare();
                    if (prepareResult instanceof XYActionError) {
                        listener.onFailure("" + ((XYActionError) prepareResult).getErrorCode(), ((XYActionError) prepareResult).getErrorDescription());
                    } else if (null != checker) {
                        checker.startWorking();
                    }
                }
            }).start();
        } else {
            callback.onError(ErrorCode.CODE_C0002.getErrorCode(), ErrorCode.CODE_C0002.getErrorMsg());
            return;
        }
    }


    /**
     * The listener is cleared first, so callbacks fired while the checker finishes skip it. Once
     * preview is null, any later handle call reports C0002.
     */
    public void stop() {
        listener = null;
        if (null != checker) {
            checker.finishWorking();
            checker = null;
        }
        if (null != preview) {
            preview.stopPreview();
            preview = null;
        }
    }
}
