/*
 * Sets up a bank card scanning screen. onCreate first checks the camera and external storage
 * permissions; if either is missing it reports code C1017 through the SDK result listener and
 * closes. Otherwise it builds a reservation from intent extras, wires up the views, builds a
 * scanner at a 1280x960 preview size, and copies the model and license assets into STORAGE_DIR.
 * Once layout has run, it sizes the scan area to the overlay's preview height. checkLicense posts
 * the SDK credentials on a worker thread and closes the screen if the server rejects them or the
 * request fails.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sensetime.senseid.sdk.ocr.R;
import com.sensetime.senseid.sdk.ocr.common.util.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ocr.android.velletix.com.velletix_android_ocr_sdk.VelletixOCRSDK;
import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.ReservationBean;
import ocr.android.velletix.com.velletix_android_ocr_sdk.httpjson.HttpUtils;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.ApiConfig;
import ocr.android.velletix.com.velletix_android_ocr_sdk.util.Logger;
import ocr.android.velletix.com.velletix_android_ocr_sdk.view.BankCardOverlayView;
import ocr.android.velletix.com.velletix_android_ocr_sdk.view.BankCardScanner;
import ocr.android.velletix.com.velletix_android_ocr_sdk.view.SenseCameraPreview;

import org.json.JSONObject;

/**
 * Declared abstract and listed as a preview and click listener; onPreviewFrame and onClick are not
 * defined in this class.
 */
abstract class BankCardBaseActivity extends BaseActivity implements Camera.PreviewCallback, View.OnClickListener {

    /**
     * Public keys for card result extras; onCreate itself reads only the trans_id, txn_type and
     * callBackUrl extras.
     */
    public static final String EXTRA_CARD_ORIENTATION = "extra_card_orientation";
    public static final String EXTRA_CARD_NUMBER = "extra_card_number";
    public static final String EXTRA_BANK_NAME = "extra_bank_name";
    public static final String EXTRA_BANK_ID = "extra_bank_id";
    public static final String EXTRA_CARD_NAME = "extra_card_name";
    public static final String EXTRA_CARD_TYPE = "extra_card_type";
    public static final String EXTRA_CARD_RESULT_IMAGE = "extra_card_result_image";

    /**
     * onCreate always calls setIsVerticalCard(false), so the overlay starts in the horizontal
     * layout.
     */
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 2;

    /**
     * onCreate copies these two assets into STORAGE_DIR under the same names.
     */
    protected static final String MODEL_FILE_NAME = "VelleTix_OCR_Bankcard_1.0.0.model";
    protected static final String LICENSE_FILE_NAME = "VelleTix_OCR.lic";

    /**
     * Passed to the scanner builder as a 4:3 preview size.
     */
    protected static final int PREVIEW_WIDTH = 1280;
    protected static final int PREVIEW_HEIGHT = 960;
    /**
     * Computed once when the class loads; the trailing slash lets file names be appended directly,
     * as in STORAGE_DIR + MODEL_FILE_NAME.
     */
    protected static final String STORAGE_DIR = Environment.getExternalStorageDirectory()
            .getPath() + "/sensetime/";
    protected SenseCameraPreview cameraPreview;
    protected BankCardScanner scanner;

    protected View loadingView = null;
    protected BankCardOverlayView overlayView = null;

    public ImageView cardPhotoView;
    public ImageView defaultPhotoView;
    public LinearLayout takePhotoLayout;

    public ReservationBean reservation;

    /**
     * Set before the request thread starts, so a second checkLicense call on the same instance
     * returns without sending another request.
     */
    private boolean resultRequested = false;

    // Verifies the SDK license with the server; closes the screen when it is rejected or the request fails.
    private void checkLicense() {
        if (resultRequested)
            return;

        resultRequested = true;
        // The HTTP request runs on a separate thread so it does not block the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map params = new HashMap<>();
                    params.put("member_id", VelletixOCRSDK.getInstents().getMemberId());
                    params.put("terminal_id", VelletixOCRSDK.getInstents().getTerminalId());
                    params.put("license", VelletixOCRSDK.getInstents().getLicense());

                    String result = HttpUtils.postForm("https://api.ocr-vendor.example" + ApiConfig.licenseCheckPath, params, "utf-8");
                    Logger.debug("result==" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // Only an explicit false success flag triggers the failure callback and
                    // finish; a true flag leaves the screen open.
                    if (!jsonObject.getBoolean("success")) {
                        VelletixOCRSDK.getInstents().getOnOcrResultListener().onFailedCallBack
                                (jsonObject.getString("errorCode"), jsonObject.getString("errorMsg"));
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception, whether from the network call, the JSON parsing or a missing
                    // key, ends in code C1015 and finish.
                    Logger.error(e);
                    // An exception thrown while reporting the failure is discarded, so finish
                    // still runs.
                    try {
                        VelletixOCRSDK.getInstents().getOnOcrResultListener().onFailedCallBack(
                                "C1015", "网络连接超时，请稍后重试");
                    } catch (Exception e1) {
                    }
                    finish();
                }
            }
        }).start();
    }

    /**
     * Posts the toast to the UI thread, so worker threads can call this method.
     */
    protected void showToast(final Activity activity, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns true for a null or empty list and below API 23, where permissions are granted at
     * install time; otherwise it returns false at the first permission that is not granted.
     */
    protected boolean hasPermissions(String... permissions) {
        if (permissions == null || permissions.length < 1)
            return true;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView, so none of the view fields are assigned when a permission
        // is missing.
        if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "未发现相应权限，请检查您的权限是否开启", Toast.LENGTH_SHORT)
                    .show();
            VelletixOCRSDK.getInstents().getOnOcrResultListener().onFailedCallBack
                    ("C1017", "相机授权失败，请在设置中打开相机权限");
            finish();
            return;
        }
        setContentView(R.layout.activity_bankcard);

        // A missing extra leaves the matching field null, because getStringExtra returns null for
        // absent keys.
        reservation = new ReservationBean();
        ReservationBean.DataBean dataBean = new ReservationBean.DataBean();
        dataBean.setTrans_id(getIntent().getStringExtra("trans_id"));
        dataBean.setTxn_type(getIntent().getStringExtra("txn_type"));
        dataBean.setCallBackUrl(getIntent().getStringExtra("callBackUrl"));
        reservation.setData(dataBean);

        overlayView = findViewById(R.id.overlay);
        overlayView.setIsVerticalCard(false);
        loadingView = findViewById(R.id.pb_loading);

        cardPhotoView = findViewById(R.id.bank_card_photo);
        defaultPhotoView = findViewById(R.id.bank_default_img);
        takePhotoLayout = findViewById(R.id.take_photo_ly);

        cameraPreview = findViewById(R.id.camera_preview);
        scanner = new BankCardScanner.CameraViewBuilder(this).setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT).build();

        findViewById(R.id.back_arrow_im).setOnClickListener(this);
        takePhotoLayout.setOnClickListener(this);


        // The directory has to exist before the assets are copied into it.
        File file = new File(STORAGE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileUtil.copyAssetsToFile(
                this, MODEL_FILE_NAME, STORAGE_DIR + MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(
                this, LICENSE_FILE_NAME, STORAGE_DIR + LICENSE_FILE_NAME);

        // post defers the resize until the view has been laid out, so the overlay can report its
        // preview height.
        overlayView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout relativeLayout = findViewById(R.id.scan_ly);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                layoutParams.height = overlayView.getPreviewHeight();
                relativeLayout.setLayoutParams(layoutParams);
            }
        });
    }
}
