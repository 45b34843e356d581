/*
 * Runs a full-screen back-camera preview, takes one JPEG, crops the area around a guide view and
 * returns the file paths of two saved crops to the caller. onCreate wires the views and opens the
 * camera. The surface callbacks then configure it, start the preview and keep re-triggering
 * autofocus from a Timer. The shutter button calls takePicture, and jpegCallback freezes the
 * preview and keeps the bytes in pictureData. Recognize crops and saves on a background thread,
 * then uiHandler returns the paths on the main thread. The fields camera, canCapture, focused and
 * autoFocusTimer are shared by all these steps, and onPause, onDestroy and surfaceDestroyed
 * release the camera.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensetime.senseid.sdk.ocr.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ocr.android.velletix.com.velletix_android_ocr_sdk.util.ApiConfig;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.BackgroundExecutor;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.DeviceUtil;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.Logger;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.OcrUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.view.LoadingDialog;

public class ScanPictureActivity extends BaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = "ScanPictureActivity";
    /**
     * Largest allowed gap between a size's width/height ratio and the target ratio when picking
     * preview and picture sizes. Example: for a 1080x1920 screen the target is 1.78, so 1280x720
     * (1.78) passes and 640x480 (1.33, gap 0.44) is skipped.
     */
    final double aspectTolerance = 0.15;
    /**
     * Kept in a field so that stopRotateAnimation can cancel the animation started by
     * startRotateAnimation.
     */
    RotateAnimation rotateAnimation = null;
    int counter = 0;
    int pendingCount = 0;
    /**
     * Set by autoFocusCallback. The periodic task in surfaceChanged skips autofocus only while
     * this is true and canCapture is false.
     */
    boolean focused = false;
    /**
     * At most one timer is held. Callers cancel and null it before creating a new one, because a
     * cancelled Timer cannot take new tasks.
     */
    Timer autoFocusTimer = null;
    /**
     * Created in surfaceCreated. Until then it is null, and the periodic focus task does nothing.
     */
    Camera.AutoFocusCallback autoFocusCallback;
    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {  //快门按下的回调
        public void onShutter() {
        }
    };

    /**
     * Passed as the raw callback to takePicture; it ignores the uncompressed data.
     */
    Camera.PictureCallback rawCallback = new Camera.PictureCallback() { //拍摄的未压缩原数据的回调,可以为null
        public void onPictureTaken(byte[] data, Camera camera) {
        }
    };

    private SurfaceView previewView = null;
    private Camera camera = null;
    private Camera.Parameters cameraParams;
    /**
     * Guards takePicture so that a second tap does not fire while a shot is shown. It is set true
     * by surfaceCreated and retake, and false after a capture and in onPause.
     */
    private boolean canCapture = true;
    private SurfaceHolder surfaceHolder = null;
    private int screenWidth;
    /**
     * Screen height minus the status bar, set in initViews. cropBitmap divides screen positions by
     * it to get ratios.
     */
    private int screenHeight;
    private ImageView backButton;
    private TextView cameraText;
    private TextView contentText;
    private TextView titleText;
    private RelativeLayout optionLayout;
    private TextView recentText;
    private ImageView takePhotoButton;
    private ImageView retakeButton;
    /**
     * 照片的原始资源<br>
     */
    private byte[] pictureData = null;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Bound to the main looper, so the background save can post here and the UI calls below run on
     * the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is hidden and the button re-enabled before the result check, so a failed
            // save leaves the screen usable for another try.
            hideLoadingDialog();
            recognizeButton.setEnabled(true);
            // Only front, back and bank produce paths, and only when both files were written. Else
            // imagePath stays empty, so no result is set and the activity stays open.
            if (!imagePath.isEmpty() && !originalImagePath.isEmpty() && !isFinishing()) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("originalImagePath", originalImagePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };
    /**
     * Written by the one-shot layout listener and again by the crop methods, which replace it with
     * the measured or scaled crop height.
     */
    private int recentHeight;
    private int recentWidth;
    private boolean active = true;
    /**
     * 是否已经拍过照片
     */
    private boolean pictureTaken = false;
    /**
     * Set by setCropRegion from the recognize handler and read back as element 1 of getCropRegion.
     */
    private int cropHeight;
    private String label = "";
    /**
     * 照片保存的根目录<br>
     */
    private String saveDirectory;
    /**
     * '身份证正面:front;反面:back；'银行卡：bank'
     */
    private String scanType = null;
    /**
     * sdcard上原始图片的路径<br>
     */
    private String originalImagePath = "";
    private RelativeLayout takePhotoLayout;
    private ImageView recognizeButton;
    /**
     * sdcard上原始裁剪后图片的路径<br>
     */
    private String imagePath = "";


    private int displayHeight;
    /**
     * Sent to the camera as the "jpeg-quality" parameter in configureCamera.
     */
    private int jpegQuality = 100;
    /**
     * Runs after takePicture. It stops the preview so the shot stays on screen, stores the JPEG
     * bytes for recognize and swaps the shutter layout for the retake/recognize options. A null
     * data array changes nothing.
     */
    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (data != null) {
                try {
                    pictureTaken = true;
                    // Uses the activity's camera field rather than the callback's parameter of the
                    // same name.
                    ScanPictureActivity.this.camera.stopPreview();
                    pictureData = data;
                    takePhotoLayout.setVisibility(View.GONE);
                    optionLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        }
    };
    /**
     * previewSize and pictureSize are chosen on the first configureCamera call only. Later calls
     * reuse them even when the surface size changes.
     */
    private Camera.Size previewSize;
    private Camera.Size pictureSize;
    private LoadingDialog loadingDialog;

    /**
     * Scales by screen density and rounds half up. Example: 10 dp at density 2.75 gives (int)(27.5
     * + 0.5) = 28 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * Shrinks a bitmap for the smaller saved file. A sample factor is chosen from the longer side
     * (380 px for landscape, 240 px for portrait). The bitmap is re-encoded as JPEG, with quality
     * dropping until it fits ApiConfig.maxImageSizeKb, then decoded back with that factor in
     * RGB_565. Example: 1520x960 gives 1520 / 380.0 = 4. A square bitmap matches neither branch
     * and keeps factor 1. On any exception the input bitmap is returned as is.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int inSampleSize = 1;
            if (bitmapWidth > bitmapHeight && bitmapWidth > 380) {
                inSampleSize = (int) (bitmapWidth / 380.0f);
            } else if (bitmapWidth < bitmapHeight && bitmapHeight > 240) {
                inSampleSize = (int) (bitmapHeight / 240.0f);
            }
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inSampleSize表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出的缩略图的宽和高都是原始图片的1/3，图片大小就为原始大小的1/9
            opts.inSampleSize = inSampleSize;
            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            int quality = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // The first pass re-encodes at 100 before lowering quality, so the qualities tried are
            // 100, 100, 90 … 20. The loop stops after the pass at 20, when quality reaches 10,
            // even if the data is still over the limit.
            while (baos.toByteArray().length / 1024 > ApiConfig.maxImageSizeKb) {  //循环判断压缩后图片是否大于上限(kb),大于继续压缩
                baos.reset(); //重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
                quality -= 10;
                if (quality <= 10) {
                    break;
                }
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            bitmap = BitmapFactory.decodeStream(isBm, null, opts);
            isBm.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Camera sizes are landscape (width > height) and the activity is portrait, so the camera
     * width is matched against the activity height and the camera height against its width. Among
     * sizes within aspectTolerance, it tracks the closest width and the closest height and returns
     * whichever is closer. If none pass the ratio test, it repeats the search without it. Example:
     * for activity 1080x1920 and sizes {1920x1080, 1280x720, 640x480}, 640x480 fails the ratio and
     * 1920x1080 has both gaps at 0, so it is returned.
     */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes, int activityWidth, int activityHeight) {
        Camera.Size optimalSize = null;
        double targetRatio = (double) activityHeight / activityWidth;
        if (sizes == null) {
            return null;
        }
        double widthMinDiff = Double.MAX_VALUE;//查询宽度最接近的值
        double heightMinDiff = Double.MAX_VALUE;//查询高度最接近的值
        Camera.Size widthMinSize = null;
        Camera.Size heightMinSize = null;
        double ratio = 0.0;
        for (Camera.Size size : sizes) {
            ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > aspectTolerance) continue;
            if (Math.abs(size.width - activityHeight) < widthMinDiff) {
                widthMinSize = size;
                widthMinDiff = Math.abs(size.width - activityHeight);
            }
            if (Math.abs(size.height - activityWidth) < heightMinDiff) {
                heightMinSize = size;
                heightMinDiff = Math.abs(size.height - activityWidth);
            }
        }
        // Both candidates are set by the first size that passes, so they are null together or
        // non-null together. They differ only when the closest width and the closest height come
        // from different sizes. A tie goes to the height match.
        if (widthMinSize != heightMinSize) {
            Logger.info("widthMinSize:  " + widthMinSize.width + "*" + widthMinSize.height + "\r\nHeightMinSize:  " + heightMinSize.width + "*" + heightMinSize.height);
            return widthMinDiff < heightMinDiff ? widthMinSize : heightMinSize;
        }

        // An empty list leaves both candidates null through both passes, so null is returned.
        if (widthMinSize != null) {
            optimalSize = widthMinSize;
        } else {

            //没有符合高宽比的大小时，忽略高宽比要求
            for (Camera.Size size : sizes) {
                if (Math.abs(size.width - activityHeight) < widthMinDiff) {
                    widthMinSize = size;
                    widthMinDiff = Math.abs(size.width - activityHeight);
                }
                if (Math.abs(size.height - activityWidth) < heightMinDiff) {
                    heightMinSize = size;
                    heightMinDiff = Math.abs(size.height - activityWidth);
                }
            }
            optimalSize = widthMinDiff < heightMinDiff ? widthMinSize : heightMinSize;
        }

        return optimalSize;
    }

    /**
     * width and height are the surface size, or 0,0 when called from surfaceCreated; the display
     * size comes from the caller. Each size is matched against the larger of the given display
     * size and the metrics size. Each setter that may throw is wrapped, so a rejected size still
     * lets the other settings reach setParameters.
     */
    private void configureCamera(int width, int height, int displayWidth, int displayHeight) {
        try {
            // 获取系统属性
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            final int metricsWidth = displayMetrics.widthPixels;
            final int metricsHeight = displayMetrics.heightPixels;
            Logger.debug("DisplayMetrics api w==" + metricsWidth + " DisplayMetrics api h==" + metricsHeight + "  screenWidth==" + displayWidth + "  screenHeight==" + displayHeight);
            Camera.Parameters params = camera.getParameters();
            int activityWidth = displayWidth < metricsWidth ? metricsWidth : displayWidth;
            int activityHeight = displayHeight < metricsHeight ? metricsHeight : displayHeight;

            params.set("jpeg-quality", jpegQuality);
            params.setPictureFormat(ImageFormat.JPEG);
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            // Records whether any supported preview size is exactly 144 wide. Only the brand
            // branch below reads it.
            boolean hasMinPreviewSize = false;
            for (int i = 0; i < sizes.size(); i++) {
                Camera.Size size = sizes.get(i);
                if (size.width == 144) {
                    hasMinPreviewSize = true;
                }
            }
            if (previewSize == null) {
                previewSize = findPreviewSize(sizes, activityWidth, activityHeight);
            }
            try {
                // On devices reporting this brand, width and height are passed swapped unless such
                // a 144-wide size exists.
                if (Build.BRAND.equals("Xiaomi")) {  //小米：参数兼容手机宽高
                    if (hasMinPreviewSize) {
                        params.setPreviewSize(previewSize.width, previewSize.height);

                    } else {
                        params.setPreviewSize(previewSize.height, previewSize.width);
                    }
                } else {
                    params.setPreviewSize(previewSize.width, previewSize.height);
                }
            } catch (Throwable ex) {
                Logger.debug(ex);
            }


            List<Camera.Size> allPictureSizes = null;
            if (pictureSize == null) {
                allPictureSizes = params.getSupportedPictureSizes();//取出所有摄像头支持的PictureSize，将要控制生成的bitmap大小，使其合适
                pictureSize = findPictureSize(allPictureSizes, activityWidth, activityHeight);
            }
            try {
                params.setPictureSize(pictureSize.width, pictureSize.height);
            } catch (Throwable ex) {
                Logger.debug(ex);
            }
            // 竖屏时，需要设置预览旋转到竖屏方向
            if (width > height) {
                camera.setDisplayOrientation(0);
            } else {
                camera.setDisplayOrientation(90);
            }
            // None of the changes above reach the camera until this call. If it throws, the outer
            // catch only logs the error.
            camera.setParameters(params);
        } catch (Throwable ex) {
            Logger.debug(ex);
        }
    }

    /**
     * Shows the shutter layout with the shutter button hidden and spins target endlessly around
     * its centre at 800 ms per turn. A repeat count of -1 means it repeats without end.
     */
    private void startRotateAnimation(View target) {
        optionLayout.setVisibility(View.GONE);
        takePhotoLayout.setVisibility(View.VISIBLE);
        takePhotoButton.setVisibility(View.GONE);
        target.setVisibility(View.VISIBLE);
        rotateAnimation = new RotateAnimation(0f, 359.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        target.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    /**
     * The JPEG is written at quality 100 straight to the file stream. The result is the compress
     * call's result, and false if closing the streams throws.
     */
    private boolean saveBitmap(File imageFile, Bitmap bitmap) {
        // An existing file is deleted first so the new JPEG does not mix with old content. Write
        // failures are logged and returned as false.
        if (imageFile.exists()) {
            imageFile.delete();
        }
        FileOutputStream output = null;
        BufferedOutputStream buffer = null;
        boolean saved = false;
        try {
            output = new FileOutputStream(imageFile);
            buffer = new BufferedOutputStream(output);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        } catch (Throwable ex) {
            Logger.debug(ex);
        } finally {
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }
                if (buffer != null) {
                    buffer.flush();
                    buffer.close();
                }
            } catch (Throwable ex) {
                Logger.debug(ex);
                saved = false;
            }
        }
        return saved;
    }

    /**
     * Runs on the background executor. The uncompressed crop goes to a fixed name such as
     * front.jpg, overwritten each time, and the compressed crop goes to a new name such as
     * <millis>_cutfront.jpg. An unknown scanType clears only imagePath. If the directory cannot be
     * created, both paths keep their previous values.
     */
    private void saveCapturedImage(byte[] data) {

        File saveDir = getSaveDirectory();
        if (saveDir.exists() || saveDir.mkdirs()) {
            if ("front".equals(scanType)) {
                this.imagePath = saveDir.getPath() + File.separator + System.currentTimeMillis()
                        + "_cutfront.jpg";
                this.originalImagePath = saveDir.getPath() + File.separator + "front.jpg";
            } else if ("back".equals(scanType)) {
                this.imagePath = saveDir.getPath() + File.separator + System.currentTimeMillis()
                        + "_cutback.jpg";
                this.originalImagePath = saveDir.getPath() + File.separator + "back.jpg";

            } else if ("bank".equals(scanType)) {
                this.imagePath = saveDir.getPath() + File.separator + System.currentTimeMillis()
                        + "_cutbank.jpg";
                this.originalImagePath = saveDir.getPath() + File.separator + "bank.jpg";

            } else {
                this.imagePath = "";
                return;
            }

            File originalImageFile = new File(originalImagePath);
            File croppedImageFile = new File(imagePath);

            // cropBitmap returns the already-cropped image, so the "original" file holds the
            // full-quality crop, not the whole photo.
            Bitmap originalBitmap = cropBitmap(data);
            boolean saved = false;
            if (originalBitmap != null) {
                Logger.debug(TAG, "originalBitmap: size=" + originalBitmap.getByteCount());
                saved = saveBitmap(originalImageFile, originalBitmap);
                /* 2、经过压缩 后的裁剪图片 */
                Bitmap compressBitmap = compressBitmap(originalBitmap);
                Logger.debug(TAG, "compressedBitmap: size=" + compressBitmap.getByteCount());
                // saveBitmap runs before the && check, so the compressed file is written even when
                // the first write failed. saved ends true only if both writes succeeded.
                saved = saveBitmap(croppedImageFile, compressBitmap) && saved;
                /* 3、回收资源 */
                try {
                    // Both bitmaps are recycled after writing to free their pixel memory early.
                    originalBitmap.recycle();
                    compressBitmap.recycle();
                } catch (Exception e) {
                    Logger.debug(e);
                }

            }
            // A crop or write that failed leaves no paths, so no result is returned for it.
            if (!saved) {
                this.imagePath = "";
                this.originalImagePath = "";
            }

        }
    }

    private boolean hasCamera(Context context) {
        PackageManager pckManager = context.getPackageManager();
        if (pckManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Decodes the shot and turns it upright when the preview is portrait. If setCropRegion has not
     * yet stored a nonzero display and crop height, the whole bitmap is returned. Otherwise it
     * returns a full-width band. A failed decode or crop gives null.
     */
    private Bitmap cropPreviewArea(byte[] data) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (previewView.getWidth() < previewView.getHeight()) {
                Matrix m = new Matrix();
                m.reset();
                m.setRotate(90);
                int mWidth = bitmap.getWidth();
                int mHeight = bitmap.getHeight();
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight, m, true);
            }
        } catch (Throwable th) {
            return null;
        }
        if (previewView == null) {
            return bitmap;
        }
        int[] cropRegion = getCropRegion();
        if (cropRegion[0] == 0 || cropRegion[1] == 0) {
            return bitmap;
        }
        double str = (double) bitmap.getWidth() / cropRegion[2];
        double str1 = (double) bitmap.getHeight() / cropRegion[3];
        int str2 = -1;
        if (str > str1) {
            str2 = 1;
        } else if (str == str1) {
            str2 = 0;
        }
        int width0 = bitmap.getWidth();
        int height0 = bitmap.getHeight();
        int surfceHeight = (cropRegion[3] - cropRegion[1]) / 2;
        int left = recentText.getLeft();
        int width = recentText.getTop();
        int sbHeight = getStatusBarHeight();
        int dpToPx = dpToPx(60);
        int width1 = bitmap.getWidth();
        int height = cropRegion[1];
        int cropTop = getStatusBarHeight();
        Matrix m = new Matrix();
        m.reset();
        try {
            // The band starts at the status bar height in bitmap pixels and is one third of the
            // bitmap tall. Example: a 1080x1920 bitmap with a 72 px status bar keeps rows 72
            // through 711. createBitmap throws if the band runs past the bottom, which is caught
            // and returned as null.
            bitmap = Bitmap.createBitmap(bitmap, 0, cropTop, bitmap.getWidth(), bitmap.getHeight() / 3, m, true);
        } catch (Throwable th) {
            return null;
        }
        return bitmap;
    }

    /**
     * Uses the same selection as findPreviewSize on the supported picture sizes, including the
     * fallback that ignores the ratio. Unlike that method it has no null check on the list.
     */
    private Camera.Size findPictureSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size optimalSize = null;
        double targetRatio = (double) height / width;
        double widthMinDiff = Double.MAX_VALUE;//查询宽度最接近的值
        double heightMinDiff = Double.MAX_VALUE;//查询高度最接近的值
        Camera.Size widthMinSize = null;
        Camera.Size heightMinSize = null;
        double ratio = 0.0;
        for (Camera.Size size : sizes) {
            ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > aspectTolerance) continue;
            if (Math.abs(size.width - height) < widthMinDiff) {
                widthMinSize = size;
                widthMinDiff = Math.abs(size.width - height);
            }
            if (Math.abs(size.height - width) < heightMinDiff) {
                heightMinSize = size;
                heightMinDiff = Math.abs(size.height - width);
            }
        }
        if (widthMinSize != heightMinSize) {
            Logger.info("widthMinSize:  " + widthMinSize.width + "*" + widthMinSize.height + "\r\nHeightMinSize:  " + heightMinSize.width + "*" + heightMinSize.height);
            return widthMinDiff < heightMinDiff ? widthMinSize : heightMinSize;
        }

        if (widthMinSize != null) {
            optimalSize = widthMinSize;
        } else {

            //没有符合高宽比的大小时，忽略高宽比要求
            for (Camera.Size size : sizes) {
                if (Math.abs(size.width - height) < widthMinDiff) {
                    widthMinSize = size;
                    widthMinDiff = Math.abs(size.width - height);
                }
                if (Math.abs(size.height - width) < heightMinDiff) {
                    heightMinSize = size;
                    heightMinDiff = Math.abs(size.height - width);
                }
            }
            optimalSize = widthMinDiff < heightMinDiff ? widthMinSize : heightMinSize;
        }

        return optimalSize;
    }

    /**
     * Hides target only if an animation was started earlier.
     */
    private void stopRotateAnimation(View target) {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            target.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the JPEG and re-encodes it until it is at most 1024 KB (integer KB, no quality
     * floor), then decodes it again and turns it upright for a portrait preview. It then maps the
     * guide view's screen position into bitmap pixels. The left edge is the guide's x, the width
     * leaves the same margin on both sides, and the top is the guide's y as a share of
     * screenHeight (rounded to two decimals) applied to the bitmap height. Any exception gives
     * null.
     */
    private Bitmap cropBitmap(byte[] data) {
        Bitmap cropedbitmap = null;
        try {
            if (previewView == null) {
                return null;
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            /**
             * 压缩图片到1024kb之内
             */
            int quality = 100;
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            while (baos.toByteArray().length / 1024 > 1024) {  //循环判断如果压缩后图片是否大于1024kb,大于继续压缩
                baos.reset(); //重置baos即清空baos
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;
            }

            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            originalBitmap = BitmapFactory.decodeStream(isBm, null, null);
            isBm.close();
            baos.close();
            if (previewView.getWidth() < previewView.getHeight()) {
                Matrix m = new Matrix();
                m.reset();
                m.setRotate(90);
                int mWidth = originalBitmap.getWidth();
                int mHeight = originalBitmap.getHeight();
                originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, mWidth, mHeight, m, true);
            }

            int[] location = new int[2];
            recentText.getLocationOnScreen(location);  //截图上左两个点
            int recentX = location[0];
            int recentY = location[1];
            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();
            // These locals shadow the surfaceWidth and surfaceHeight fields, which stay as
            // surfaceChanged set them.
            int surfaceWidth = width - recentX * 2;
            int surfaceHeight = 0;
            // Example: for a 1080x1920 bitmap, screenHeight 1848 and the guide at (60, 600),
            // 600/1848 rounds to 0.32. 1920 is not below 1848, so the top is (int)(1920 × 0.32) =
            // 614. Since 600 <= 614, it becomes 600 − 15 dp, which is 555 at density 3.
            if (height < screenHeight) {
                BigDecimal b1 = new BigDecimal(Double.toString(recentY));
                BigDecimal b2 = new BigDecimal(Double.toString(screenHeight));
                double doubleValue = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                surfaceHeight = (int) (height * doubleValue) - dpToPx(10);
            } else {
                BigDecimal b1 = new BigDecimal(Double.toString(recentY));
                BigDecimal b2 = new BigDecimal(Double.toString(screenHeight));
                double doubleValue = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                surfaceHeight = (int) (height * doubleValue);
                // A ratio-based top at or below the guide's own y is replaced by the guide's y
                // minus 15 dp. The plain y is used when subtracting would go below zero.
                if (recentY <= surfaceHeight) {
                    if (recentY - dpToPx(15) >= 0) {
                        surfaceHeight = recentY - dpToPx(15);
                    } else {
                        surfaceHeight = recentY;
                    }
                }
            }
            recentHeight = recentText.getMeasuredHeight();
            BigDecimal b11 = new BigDecimal(Double.toString(recentHeight));
            BigDecimal b12 = new BigDecimal(Double.toString(screenHeight));
            double doubleValue0 = b11.divide(b12, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Scales the guide's measured height by the same screen-to-bitmap ratio. Continuing
            // the example: 400/1848 rounds to 0.22, and 1920 × 0.22 gives 422. The measured 400 is
            // smaller, so the crop height becomes 90 + 422 = 512 at density 3.
            int heightView = (int) (height * doubleValue0);
            if (recentHeight < heightView) {
                recentHeight = dpToPx(30) + heightView;
            }
            // If the padded height fits inside the bitmap it is used: in the example 555 + 512 <=
            // 1920, so the crop is x 60, y 555, 960x512. Otherwise the unpadded scaled height is
            // used. createBitmap throws if even that does not fit, and the catch then returns
            // null.
            if (recentHeight + surfaceHeight <= height && recentX + surfaceWidth <= width) {
                Logger.debug("crop bitmap sucess");
                cropedbitmap = Bitmap.createBitmap(originalBitmap, recentX, surfaceHeight, surfaceWidth, recentHeight, null, true);
            } else {
                cropedbitmap = Bitmap.createBitmap(originalBitmap, recentX, surfaceHeight, surfaceWidth, heightView, null, true);
            }
            originalBitmap.recycle();
        } catch (Exception e) {
            Logger.debug("crop bitmap failed");
            Logger.debug(e);
        }
        return cropedbitmap;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        // The status bar height reported by OcrUtils is taken off the screen height here, so later
        // ratios are based on the shorter height.
        this.screenHeight = dm.heightPixels - OcrUtils.getStatusBarHeight(this);
        previewView = findViewById(R.id.ocrSufaceView);
        previewView.setZOrderOnTop(false);
        surfaceHolder = previewView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        // Registers this activity for surfaceCreated, surfaceChanged and surfaceDestroyed, which
        // drive camera setup and the start of the preview.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        takePhotoButton = findViewById(R.id.takePhoto);
        backButton = findViewById(R.id.back_arrow_im);
        cameraText = findViewById(R.id.camera_txt);
        contentText = findViewById(R.id.content_txt);
        titleText = findViewById(R.id.scanPictureTitle_tv);
        optionLayout = findViewById(R.id.scanPicture_option_ll);
        recentText = findViewById(R.id.recent_im);
        retakeButton = findViewById(R.id.reTakePhoto);
        recognizeButton = findViewById(R.id.reconginize);
        takePhotoLayout = findViewById(R.id.takePhoto_ll);
        ViewTreeObserver observer = recentText.getViewTreeObserver();
        // Tapping the guide area cancels any focus in progress and starts a new one. Errors, such
        // as a released camera, are only logged.
        recentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                } catch (Exception ex) {
                    Logger.debug(ex);
                }

            }
        });
        // One-shot listener: it reads the guide's laid-out size after the first layout pass, then
        // removes itself so it does not run on every later layout.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                recentHeight = recentText.getHeight();
                recentWidth = recentText.getWidth();
                recentText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // The "type" extra decides the file names in saveCapturedImage. Any value other than
        // front, back or bank saves nothing and returns no result.
        this.scanType = this.getIntent().getStringExtra("type");
        if (this.getIntent().getStringExtra("contentTitle") != null) {
            this.cameraText.setText(this.getIntent().getStringExtra("contentTitle"));
        }
        if (this.getIntent().getStringExtra("senodTitle") != null) {
            this.titleText.setText(this.getIntent().getStringExtra("senodTitle"));
        }
        if (this.getIntent().getStringExtra("content") != null) {
            this.contentText.setText(this.getIntent().getStringExtra("content"));
        }

        // Restarts the preview and re-enables capture. It schedules autofocus every 3 s starting
        // after 100 ms, replacing any earlier timer, and brings back the shutter layout.
        // pictureData is kept until the next capture overwrites it.
        this.retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    cancelAutoFocusTimer();
                    if (autoFocusTimer == null) {
                        autoFocusTimer = new Timer();
                    }
                    camera.startPreview();
                    canCapture = true;
                    autoFocusTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                camera.cancelAutoFocus();
                                camera.autoFocus(autoFocusCallback);
                            } catch (Exception ex) {
                                Logger.debug(ex);
                            }
                        }
                    }, 100, 3000);
                    optionLayout.setVisibility(View.GONE);
                    takePhotoLayout.setVisibility(View.VISIBLE);
                    takePhotoButton.setVisibility(View.VISIBLE);
                } catch (Throwable ex) {
                    Logger.debug(ex);
                }
            }
        });
        this.recognizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so a second tap cannot start a second save. uiHandler
                // re-enables it after the save finishes.
                recognizeButton.setEnabled(false);
                if (pictureData != null && pictureData.length > 0) {
                    // Integer math: the distance from the title top to the guide bottom times 2.1,
                    // rounded down. Example: bottom 1200 and top 400 give 800 × 21 / 10 = 1680.
                    int heightview = (recentText.getBottom() - cameraText.getTop()) * 21 / 10;
                    // The display height is element 0 of getCropRegion.
                    setCropRegion(DeviceUtil.getDisplayHeight(ScanPictureActivity.this), heightview);
                    prepareLoadingDialog();
                    // Cropping and encoding run off the UI thread. The empty message is sent only
                    // after saveCapturedImage returns, so uiHandler sees the final paths.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            saveCapturedImage(pictureData);
                            uiHandler.sendEmptyMessage(0);
                        }
                    });
                }
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanPictureActivity.this.setResult(RESULT_CANCELED);
                ScanPictureActivity.this.finish();

            }
        });
        setCaptureListener(this.takePhotoButton);
    }

    /**
     * Cancels the periodic focus timer before shooting so no autofocus call runs during capture.
     * canCapture is cleared only after takePicture returns without throwing, so a failed call
     * leaves the shutter usable.
     */
    private void setCaptureListener(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    cancelAutoFocusTimer();
                    if (canCapture) {
                        try {

                            camera.takePicture(null, rawCallback, jpegCallback);
                            canCapture = false;
                        } catch (Throwable th) {
                            Logger.debug(th);
                            takePhotoLayout.setVisibility(View.VISIBLE);
                            optionLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable th) {
                    Logger.debug(th);
                }
            }
        });
    }

    /**
     * Scans every camera, so the highest-numbered back-facing camera wins. Returns -1 when the
     * camera feature is missing or no back camera exists.
     */
    private int findBackCamera() {
        int cameraId = -1;
        if (!hasCamera(this)) {
            return cameraId;
        }
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
            }
        }
        return cameraId;
    }

    /**
     * Same steps as cropBitmap, with two differences. When the ratio-based top is at or below the
     * guide's y, it always subtracts 15 dp without a floor at zero. The padding added to the
     * scaled height is 20 dp instead of 30 dp.
     */
    private Bitmap cropBitmapWithMargin(byte[] data) {
        Bitmap cropedbitmap = null;
        try {
            if (previewView == null) {
                return null;
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            /**
             * 压缩图片到1024kb之内
             */
            int quality = 100;
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            while (baos.toByteArray().length / 1024 > 1024) {  //循环判断如果压缩后图片是否大于1024kb,大于继续压缩
                baos.reset(); //重置baos即清空baos
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
                quality -= 10;
            }

            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            originalBitmap = BitmapFactory.decodeStream(isBm, null, null);
            isBm.close();
            baos.close();
            if (previewView.getWidth() < previewView.getHeight()) {
                Matrix m = new Matrix();
                m.reset();
                m.setRotate(90);
                int mWidth = originalBitmap.getWidth();
                int mHeight = originalBitmap.getHeight();
                originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, mWidth, mHeight, m, true);
            }

            int[] location = new int[2];
            recentText.getLocationOnScreen(location);  //截图上左两个点
            int recentX = location[0];
            int recentY = location[1];
            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();
            int surfaceWidth = width - recentX * 2;
            int surfaceHeight = 0;
            if (height < screenHeight) {
                BigDecimal b1 = new BigDecimal(Double.toString(recentY));
                BigDecimal b2 = new BigDecimal(Double.toString(screenHeight));
                double doubleValue = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                surfaceHeight = (int) (height * doubleValue) - dpToPx(10);
            } else {
                BigDecimal b1 = new BigDecimal(Double.toString(recentY));
                BigDecimal b2 = new BigDecimal(Double.toString(screenHeight));
                double doubleValue = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                surfaceHeight = (int) (height * doubleValue);
                if (recentY <= surfaceHeight) {
                    surfaceHeight = recentY - dpToPx(15);
                }
            }
            recentHeight = recentText.getMeasuredHeight();
            BigDecimal b11 = new BigDecimal(Double.toString(recentHeight));
            BigDecimal b12 = new BigDecimal(Double.toString(screenHeight));
            double doubleValue0 = b11.divide(b12, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
            int heightView = (int) (height * doubleValue0);
            if (recentHeight < heightView) {
                recentHeight = dpToPx(20) + heightView;
            }
            if (recentHeight + surfaceHeight <= height && recentX + surfaceWidth <= width) {
                Logger.debug("crop bitmap sucess");
                cropedbitmap = Bitmap.createBitmap(originalBitmap, recentX, surfaceHeight, surfaceWidth, recentHeight, null, true);
            } else
                cropedbitmap = Bitmap.createBitmap(originalBitmap, recentX, surfaceHeight, surfaceWidth, heightView, null, true);
            originalBitmap.recycle();
        } catch (Exception e) {
            Logger.debug("crop bitmap failed");
            Logger.debug(e);
        }
        return cropedbitmap;
    }

    /**
     * Opens the back camera if none is held, asks for JPEG output and continuous focus, and
     * applies them. If the camera cannot be opened, a short toast is shown and the field stays
     * null. surfaceCreated then returns early.
     */
    private void initCameraParams() {
        if (camera == null) {
            camera = openCamera();
        }
        if (camera != null) {
            cameraParams = camera.getParameters();
            cameraParams.setPictureFormat(ImageFormat.JPEG);
            //自动对焦
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            try {
                camera.setParameters(cameraParams);
            } catch (Throwable th) {
                Logger.debug(th);
            }

        } else {
            Toast.makeText(this, "请您确认是否已经授权!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the focus-move callback where the API level supports it, stops the preview, detaches
     * the surface and releases the camera. The field is nulled so that onResume and
     * initCameraParams open a new one.
     */
    private void releaseCamera() {
        try {
            if (camera != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    camera.setAutoFocusMoveCallback(null);
                }
                camera.stopPreview();
                camera.setPreviewDisplay(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            Logger.debug(e);
        }
    }

    private void cancelAutoFocusTimer() {
        if (autoFocusTimer != null) {
            autoFocusTimer.cancel();
            autoFocusTimer = null;
        }
    }

    /**
     * The dialog is created once and reused on later recognize taps.
     */
    private void prepareLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        showLoadingDialog();
    }

    private void showLoadingDialog() {
        if (!this.isFinishing()) {
            loadingDialog.showLoading();
        }
    }

    /**
     * Depends on prepareLoadingDialog having created the dialog. It always has by the time
     * uiHandler runs, because the background task is started after it.
     */
    private void hideLoadingDialog() {
        if (!this.isFinishing()) {
            loadingDialog.hideLoading();
        }
    }

    /**
     * mkdir creates only the last folder. saveCapturedImage also tries mkdirs when this one did
     * not succeed.
     */
    private File getSaveDirectory() {
        String path = null;
        // A null or empty saveDirectory falls back to the app's own cache folder. Otherwise it is
        // appended directly to the external storage root, so it needs its own leading separator.
        if (saveDirectory == null || saveDirectory.equals("")) {
            path = getCacheDir().getPath();
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + saveDirectory;
        }
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdir();
        }
        return directory;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the platform's status_bar_height dimension, or returns 0 when the resource is not
        // found.
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //get display height
    private int getDisplayHeightOffset() {
        return DeviceUtil.getDisplayHeight(this);
    }

    private int getDisplayWidthOffset() {
        return DeviceUtil.getDisplayWidth(this);
    }

    /**
     * Returns null when there is no back camera or when Camera.open throws, for example if the
     * camera is busy. The error is logged.
     */
    public Camera openCamera() {
        Camera tmpCamera = null;
        try {
            if (findBackCamera() < 0) {
                return null;
            }
            tmpCamera = Camera.open(findBackCamera());
        } catch (Throwable th) {
            Logger.debug(th);
        }
        return tmpCamera;
    }


    /**
     * The Integer arguments are auto-unboxed into int fields, so a null argument throws a
     * NullPointerException.
     */
    public void setCropRegion(Integer displayHeight, Integer cropHeight) {
        this.cropHeight = cropHeight;
        this.displayHeight = displayHeight;
    }

    /**
     * 返回裁剪位置大小<br>
     */
    public int[] getCropRegion() {
        // Element order: [0] the display height, [1] crop height, [2] and [3] the
        // surface size last reported by surfaceChanged.
        int[] cropRegion = new int[4];
        cropRegion[0] = displayHeight;
        cropRegion[1] = cropHeight;
        cropRegion[2] = surfaceWidth;
        cropRegion[3] = surfaceHeight;
        return cropRegion;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Views are set up before the camera opens, so the surface callback is already registered. The
     * preview itself starts in surfaceCreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_picture);
        initViews();
        initCameraParams();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
        pictureData = null;
        cancelAutoFocusTimer();
        releaseCamera();
    }

    /**
     * Frees the camera while the activity is in the background and blocks capture taps until the
     * surface is recreated.
     */
    @Override
    protected void onPause() {
        super.onPause();
        canCapture = false;
        cancelAutoFocusTimer();
        releaseCamera();
    }

    /**
     * Reopens the camera after onPause released it. The preview is restarted by the surface
     * callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (camera == null) {
            initCameraParams();
        }
    }

    /**
     * Stores the real surface size for getCropRegion and reconfigures with it, so orientation
     * follows the surface shape. Autofocus is then retried from the timer thread after 1 s and
     * every 4 s after that.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int surfaceWidth,
                               int surfaceHeight) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        configureCamera(this.surfaceWidth, this.surfaceHeight, this.screenWidth, this.screenHeight);
        cancelAutoFocusTimer();
        if (autoFocusTimer == null) {
            autoFocusTimer = new Timer();
        }
        autoFocusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task skips when the camera is released or the callback is not yet created.
                // It also skips when a focus has succeeded and capture is disabled, which is the
                // state after a shot is taken.
                if (camera != null && autoFocusCallback != null && (!focused || canCapture)) {
                    try {
                        camera.autoFocus(autoFocusCallback);
                    } catch (Throwable th) {
                        Logger.debug(th);
                    }
                }
            }
        }, 1000, 4000);
    }

    /**
     * Does nothing if the camera failed to open. Otherwise it configures the camera with a 0,0
     * size (portrait orientation), attaches this surface, starts the preview, creates the focus
     * callback and runs one autofocus. canCapture is set only after those steps.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera == null) {
                return;
            }
            if (camera != null) {
                configureCamera(0, 0, screenWidth, screenHeight);
            }
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                autoFocusCallback = new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // A successful focus sets focused and then calls cancelAutoFocus. A failed
                        // one clears focused, so the periodic task tries again.
                        if (success) {
                            focused = true;
                            camera.cancelAutoFocus();
                        } else {
                            focused = false;
                        }
                    }
                };
                camera.autoFocus(autoFocusCallback);
            } catch (Throwable th) {
                Logger.debug(th);
            }

            canCapture = true;
        } catch (Throwable ex) {
            Logger.debug(ex);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The timer is cancelled before the release so its task does not call into a camera that
        // is being released.
        cancelAutoFocusTimer();
        releaseCamera();
    }

}
