/*
 * Created through CameraViewBuilder with a wanted preview size. It opens the first back-facing
 * camera lazily in startPreview, choosing the supported preview size closest in area and a display
 * orientation that matches the screen rotation. attach records the activity as the frame receiver
 * and stopPreview detaches it. release closes the camera, so the next startPreview opens it again
 * and recomputes size and rotation.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.IOException;

/**
 * 扫描页的后置摄像头：打开相机，在SurfaceHolder上预览，并把每一帧交给attach的页面
 * (Camera.PreviewCallback)。相机在startPreview时打开，release后可再次打开。
 */
public class BankCardScanner {
    private final Context context;
    private final int wantedWidth;
    private final int wantedHeight;

    /**
     * Null while closed; startPreview opens it on demand.
     */
    private Camera camera;
    private Size previewSize;
    private int rotation;
    private Camera.PreviewCallback previewCallback;

    private BankCardScanner(Context context, int wantedWidth, int wantedHeight) {
        this.context = context;
        this.wantedWidth = wantedWidth;
        this.wantedHeight = wantedHeight;
    }

    public void attach(Activity activity) {
        // An activity that is not a PreviewCallback is ignored, and the earlier callback stays.
        if (activity instanceof Camera.PreviewCallback) {
            previewCallback = (Camera.PreviewCallback) activity;
            if (camera != null) {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    public void startPreview(SurfaceHolder holder) throws IOException {
        if (camera == null && !open()) {
            throw new IOException("no back camera");
        }
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
    }

    public void stopPreview() {
        if (camera != null) {
            // The callback is cleared before stopping so that no further frames reach the page.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void release() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Degrees the preview is turned clockwise to stand upright on the screen.
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * Null until the camera is open.
     */
    public Size getPreviewSize() {
        return previewSize;
    }

    private boolean open() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        // The loop breaks on the first back camera, so info still describes that camera when its
        // orientation is used below.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        if (cameraId < 0) {
            return false;
        }
        camera = Camera.open(cameraId);
        Camera.Parameters params = camera.getParameters();
        // The supported size closest in area to the wanted one.
        Camera.Size best = null;
        for (Camera.Size size : params.getSupportedPreviewSizes()) {
            // Example with the wanted 1280x960 (area 1228800): 1280x720 differs by 307200 and
            // 1440x1080 by 326400, so 1280x720 wins; on a tie the earlier size stays.
            if (best == null || Math.abs(size.width * size.height - wantedWidth * wantedHeight)
                    < Math.abs(best.width * best.height - wantedWidth * wantedHeight)) {
                best = size;
            }
        }
        if (best != null) {
            params.setPreviewSize(best.width, best.height);
            camera.setParameters(params);
        }
        // Read back from the camera, so previewSize is the size actually set, or the camera's
        // default one when the supported list was empty.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new Size(size.width, size.height);

        int degrees = 0;
        switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Adding 360 keeps the result non-negative; for example, sensor orientation 90 gives 90 at
        // ROTATION_0, 0 at ROTATION_90 and 180 at ROTATION_270.
        rotation = (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(rotation);
        return true;
    }

    public static class CameraViewBuilder {
        private final Context context;
        private int width;
        /**
         * Both stay 0 unless setPreviewSize is called, which makes the wanted area 0 and so lets
         * the smallest supported size win.
         */
        private int height;

        public CameraViewBuilder(Context context) {
            this.context = context;
        }

        public CameraViewBuilder setPreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public BankCardScanner build() {
            return new BankCardScanner(context, width, height);
        }
    }
}
