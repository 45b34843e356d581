/*
 * Sets up the shared part of the id-card scanning screens. onCreate inflates the layout and builds
 * a ReservationBean from the trans_id, txn_type and callBackUrl intent extras. It looks up the
 * overlay, loading, photo-button and front/back card views and builds a BankCardScanner that has
 * not yet opened a camera. It routes back-arrow and photo-button clicks to the subclass's onClick
 * and copies the model and licence assets into storageDir. Subclasses supply onPreviewFrame and
 * onClick and set the scan fields.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.sensetime.senseid.sdk.ocr.R;
import com.sensetime.senseid.sdk.ocr.common.util.FileUtil;

import java.io.File;

import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.ReservationBean;
import ocr.android.velletix.com.velletix_android_ocr_sdk.view.BankCardOverlayView;
import ocr.android.velletix.com.velletix_android_ocr_sdk.view.BankCardScanner;
import ocr.android.velletix.com.velletix_android_ocr_sdk.view.SenseCameraPreview;

/**
 * 身份证扫描页的基础：布局、相机预览、扫描器、正反面图片和订单信息(同BankCardBaseActivity)
 */
public abstract class ScanBaseActivity extends BaseActivity implements Camera.PreviewCallback, View.OnClickListener {

    protected static final String MODEL_FILE_NAME = "VelleTix_OCR_Idcard_1.0.0.model";
    protected static final String LICENSE_FILE_NAME = "VelleTix_OCR.lic";

    /**
     * Built once per instance from external storage; it ends in a slash because the file names
     * below are appended to it by plain concatenation.
     */
    protected String storageDir = Environment.getExternalStorageDirectory().getPath() + "/sensetime/";
    protected SenseCameraPreview cameraPreview;
    protected BankCardScanner cardScanner;
    protected BankCardOverlayView tipView;
    protected View loadingView;
    protected View takePhotoButton;
    protected ImageView frontCardView;
    protected View frontDefaultView;
    protected ImageView backCardView;
    protected View backDefaultView;

    //扫描模式、正反面与识别项，由子类设置后交给IdCardApi
    protected int scanMode;
    protected int scanSide;
    protected int scanOptions;

    protected ReservationBean reservation;

    /**
     * 关闭相机
     */
    protected void finishWithCleanup() {
        // Only releases the camera held by the preview view; it does not call finish.
        cameraPreview.releaseCamera();
    }

    protected void showToast(final Activity activity, final String msg) {
        // Posting to the UI thread lets preview-frame and background-thread code call this; the
        // toast uses the passed activity as its context.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);

        // Missing intent extras leave the matching fields null.
        reservation = new ReservationBean();
        ReservationBean.DataBean dataBean = new ReservationBean.DataBean();
        dataBean.setTrans_id(getIntent().getStringExtra("trans_id"));
        dataBean.setTxn_type(getIntent().getStringExtra("txn_type"));
        dataBean.setCallBackUrl(getIntent().getStringExtra("callBackUrl"));
        reservation.setData(dataBean);

        tipView = findViewById(R.id.overlay);
        loadingView = findViewById(R.id.pb_loading);
        takePhotoButton = findViewById(R.id.take_photo_ly);
        frontCardView = findViewById(R.id.id_front_photo);
        frontDefaultView = findViewById(R.id.id_front_default);
        backCardView = findViewById(R.id.id_back_photo);
        backDefaultView = findViewById(R.id.id_back_default);
        cameraPreview = findViewById(R.id.camera_preview);
        // 1280x960 is only the wanted size: the scanner picks the supported preview size closest
        // in area later, when startPreview opens the camera.
        cardScanner = new BankCardScanner.CameraViewBuilder(this).setPreviewSize(1280, 960).build();

        findViewById(R.id.back_arrow_im).setOnClickListener(this);
        // Both views share this listener, so the subclass's onClick must tell them apart by view
        // or id.
        takePhotoButton.setOnClickListener(this);

        // The licence and model go where IdCardApi.init looks for them.
        File file = new File(storageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Both copies run on the main thread each time the screen is created.
        FileUtil.copyAssetsToFile(this, MODEL_FILE_NAME, storageDir + MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(this, LICENSE_FILE_NAME, storageDir + LICENSE_FILE_NAME);
    }
}
