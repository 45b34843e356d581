/*
 * Camera preview view that also serves as the video source for liveness detection. start posts the
 * camera opening to the main thread. The preview begins once both the camera and the surface
 * exist, whichever becomes ready last. Each preview frame overwrites a single slot, and takeFrame
 * hands out and clears that slot under the same lock, so a reader gets only the newest frame and
 * gets each frame at most once.
 */
package com.velletix.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velletix.camera.view.utils.XYAWLogger;

/**
 * 相机预览：在 SurfaceView 上显示相机画面，并把预览帧提供给活体识别
 */
public class XYCameraPreview extends SurfaceView implements XYIVideoSource, SurfaceHolder.Callback,
        Camera.PreviewCallback {
    /**
     * All camera work is posted here, so start can be called from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private boolean cameraFront = true;
    private boolean surfaceReady;
    private byte[] latestFrame;
    private int frameWidth;
    private int frameHeight;

    public XYCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * 使用前置摄像头（默认）还是后置摄像头，在 start 之前设置
     */
    public void setCameraFront(boolean cameraFront) {
        this.cameraFront = cameraFront;
    }

    /**
     * 是否显示人脸检测框。The face engine hands back no face rectangles, so there is no box to
     * draw either way.
     */
    public void showFaceObjects(boolean show) {
    }

    /**
     * May be called from any thread: the camera is opened on the main thread.
     */
    @Override
    public void start() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                openCamera();
            }
        });
    }

    private void openCamera() {
        // Opening only once keeps repeated start calls from opening a second camera.
        if (camera != null) {
            return;
        }
        int wanted = cameraFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            XYAWLogger.e("openCamera: no camera");
            return;
        }
        // Falls back to the first camera when none faces the wanted way.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                cameraId = i;
                break;
            }
        }
        // Reloads the info of the chosen camera, because after a failed search the info still
        // describes the last camera checked.
        Camera.getCameraInfo(cameraId, info);
        try {
            camera = Camera.open(cameraId);
            // Portrait screen: the front camera's image is mirrored, so its rotation is reversed.
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
            // The frame size comes from the camera's current preview size, since no other size is
            // set here.
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null) {
                frameWidth = size.width;
                frameHeight = size.height;
            }
            camera.setPreviewCallback(this);
            // If the surface is not ready yet, surfaceCreated starts the preview later.
            if (surfaceReady) {
                startCameraPreview();
            }
        } catch (RuntimeException e) {
            XYAWLogger.e("openCamera: " + e);
            // Releasing on failure leaves camera null, so a later start can try again.
            releaseCamera();
        }
    }

    private void startCameraPreview() {
        try {
            // A failure here is only logged, and the camera stays open.
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            XYAWLogger.e("startPreview: " + e);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed before release, so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 停止预览并释放相机
     */
    public void stopPreview() {
        // Drops any open that is still pending, so a start posted just before this call cannot
        // reopen the camera.
        mainHandler.removeCallbacksAndMessages(null);
        releaseCamera();
    }

    @Override
    public synchronized byte[] takeFrame() {
        // Returns null until a new frame arrives after the last call.
        byte[] frame = latestFrame;
        latestFrame = null;
        return frame;
    }

    @Override
    public int getFrameWidth() {
        return frameWidth;
    }

    @Override
    public int getFrameHeight() {
        return frameHeight;
    }

    @Override
    public synchronized void onPreviewFrame(byte[] data, Camera camera) {
        // Overwrites an unread frame, so slower readers skip frames instead of queueing them.
        latestFrame = data;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // If the camera opened before the surface existed, the preview starts now.
        if (camera != null) {
            startCameraPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            // The camera is kept open while the surface is gone. surfaceCreated restarts the
            // preview when the surface returns.
            camera.stopPreview();
        }
    }
}
