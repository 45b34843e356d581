/*
 * Hosts a SurfaceView for a BankCardScanner preview and starts that preview only once a scanner
 * has been set and the surface exists. Two flags track this, and setCamera, the surface callback
 * and onLayout each test them. Layout sizes the surface to the preview's aspect ratio.
 * mapToPreview converts a rectangle in view coordinates into preview-frame coordinates for the
 * scanner's rotation.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.IOException;

public class SenseCameraPreview extends ViewGroup {
    private SurfaceView surfaceView;

    private boolean surfaceReady;
    private boolean previewRequested;

    private Context context;
    private BankCardScanner camera;

    public SenseCameraPreview(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;

        previewRequested = false;
        surfaceReady = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * The request is cleared only after startPreview returns, so if that throws, a later surface
     * creation or layout retries.
     */
    private void startPreviewIfReady() throws IOException, RuntimeException {
        if (previewRequested && surfaceReady) {
            camera.startPreview(surfaceView.getHolder());
            requestLayout();

            previewRequested = false;
        }
    }

    /**
     * Any orientation other than portrait counts as landscape.
     */
    private boolean isPortrait() {

        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return false;
            case Configuration.ORIENTATION_PORTRAIT:
                return true;
            default:
                return false;
        }
    }

    public Rect mapToPreview(Rect guideRect) {
        float scaleX, scaleY;
        int width = getWidth();// Screen(Surface View) width;
        int height = getHeight();// Screen height;

        int rotation = this.camera.getRotation();

        int previewWidth = this.camera.getPreviewSize().getWidth();
        int previewHeight = this.camera.getPreviewSize().getHeight();

        if (rotation == 90 || rotation == 270) {
            scaleX = previewHeight / (float) width;
            scaleY = previewWidth / (float) height;
        } else {
            scaleX = previewWidth / (float) width;
            scaleY = previewHeight / (float) height;
        }

        // With a 1080 by 1920 view and a 1920 by 1080 preview at rotation 90, both ratios are 1.0.
        float scale = scaleX < scaleY ? scaleX : scaleY;
        Rect result = new Rect((int) ((guideRect.left * scale) + 0.5f), (int) ((guideRect.top * scale) + 0.5f),
            (int) ((guideRect.right * scale) + 0.5f), (int) ((guideRect.bottom * scale) + 0.5f));

        switch (rotation) {
            case 90:
                // The axes swap: in that example (54, 657, 1026, 1302) becomes (657, 54, 1302,
                // 1026).
                return new Rect(result.top, previewHeight - result.right, result.bottom, previewHeight - result.left);
            case 180:
                return new Rect(previewWidth - result.right, previewHeight - result.bottom, previewWidth - result.left,
                    previewHeight - result.top);
            case 270:
                return new Rect(previewWidth - result.bottom, result.left, previewWidth - result.top, result.right);
            default:
                return result;
        }
    }

    public void stopPreview() {

        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void setCamera(BankCardScanner scanner) throws IOException, RuntimeException {
        if (scanner == null) {
            // A null scanner stops the old preview without releasing it; releaseCamera releases
            // it.
            stopPreview();
        }
        this.camera = scanner;
        if (this.camera != null) {
            previewRequested = true;
            startPreviewIfReady();
        }
    }

    public void releaseCamera() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (camera != null) {

            Size previewSize = camera.getPreviewSize();
            if (previewSize != null) {
                int width = previewSize.getWidth();
                int height = previewSize.getHeight();

                // After the swap, real_factor is preview height over width in portrait and preview
                // width over height in landscape.
                if (!isPortrait()) {
                    int tmp = width;
                    width = height;
                    height = tmp;
                }

                int rect_width = right - left;
                int rect_height = bottom - top;

                // Stretch the children so the preview keeps its aspect ratio
                float view_factor = rect_width / (float) rect_height;
                float real_factor = height / (float) width;
                // A 1920 by 1080 preview in portrait gives real_factor 0.5625, and a 1080 by 2160
                // view gives 0.5, so the child becomes 1215 by 2160. Placing it at (0, 0) lets the
                // excess spill past the right or bottom edge.
                if (Float.compare(view_factor, real_factor) <= 0) {
                    rect_width = (int) (rect_height * real_factor);
                } else {
                    rect_height = (int) (rect_width / real_factor);
                }

                for (int itx = 0; itx < getChildCount(); itx++) {
                    getChildAt(itx).layout(0, 0, rect_width, rect_height);
                }

                try {
                    startPreviewIfReady();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            surfaceReady = true;
            try {
                startPreviewIfReady();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {}

        @Override
        public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
            // previewRequested was cleared at start, so a recreated surface gets a preview only
            // after another setCamera.
            surfaceReady = false;
        }
    }
}
