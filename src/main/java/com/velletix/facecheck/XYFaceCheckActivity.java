/*
 * Hosts one face check. It builds a black full-screen layout in code with a preview area and a top
 * tip line, asks for the camera permission, registers onResult as the XYFaceCheckSDK result
 * listener and runs checkSDK with the order, name and ID number from the Intent. A passing check
 * starts liveness detection into previewLayout, and its events update the tip text; any failure
 * code goes to XYFaceCheckSDK.errorMessage. The delivered flag lets only the first result through:
 * a failure is toasted, the page finishes, and the result goes to the listener kept in
 * VelleTixFaceSDK.
 */
package com.velletix.facecheck;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velletix.camera.view.XYCameraPreview;
import com.velletix.facecheck.lib.XYFaceCheckSDK;
import com.velletix.facecheck.lib.bean.XYFaceCheckType;
import com.velletix.facecheck.lib.bean.XYResultInfo;
import com.velletix.facecheck.lib.interfaces.OnXYFaceCheckListener;
import com.velletix.facecheck.lib.interfaces.OnXYPreviewListener;
import com.velletix.facecheck.lib.util.ErrorCode;

/**
 * 人脸核验界面：checkSDK 校验参数与license，通过后在预览上做活体检测，
 * 结果经 VelleTixFaceSDK 的监听器返回后关闭。失败时提示错误说明。
 */
public class XYFaceCheckActivity extends Activity {
    /**
     * Intent keys shared with VelleTixFaceSDK.start; they are package-private, so only this
     * package builds the Intent.
     */
    static final String EXTRA_TRANS_ID = "trans_id";
    static final String EXTRA_SHOW_TIPS = "show_tips";
    static final String EXTRA_CAMERA_FRONT = "camera_front";
    static final String EXTRA_ID_NAME = "id_name";
    static final String EXTRA_ID_NO = "id_no";

    private FrameLayout previewLayout;
    private TextView tvTips;
    private boolean cameraFront;
    /**
     * Set by the first result; the SDK may still send one later (e.g. an answer in flight after
     * back was pressed), which is dropped.
     */
    private boolean delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        previewLayout = new FrameLayout(this);
        root.addView(previewLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvTips = new TextView(this);
        tvTips.setTextColor(Color.WHITE);
        tvTips.setTextSize(18);
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setPadding(0, 48, 0, 48);
        // The tip TextView is added after the preview layout, so it is drawn over the camera
        // image.
        root.addView(tvTips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);

        // A missing extra means the front camera, and on the next line, tips shown.
        cameraFront = getIntent().getBooleanExtra(EXTRA_CAMERA_FRONT, true);
        tvTips.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_TIPS, true) ? View.VISIBLE : View.GONE);
        tvTips.setText(XYFaceCheckType.TYPE_FACE_FRAME.getDesc());

        // Asked while the license is checked: the camera opens only once the liveness check starts.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
        XYFaceCheckSDK checkSDK = XYFaceCheckSDK.getInstance();
        checkSDK.setOnXYFaceCheckListener(new OnXYFaceCheckListener() {
            @Override
            public void onCallBack(XYResultInfo result) {
                onResult(result);
            }
        });
        checkSDK.checkSDK(this, getIntent().getStringExtra(EXTRA_TRANS_ID),
                getIntent().getStringExtra(EXTRA_ID_NAME), getIntent().getStringExtra(EXTRA_ID_NO),
                (code, msg) -> onChecked(code, msg));
    }

    /**
     * The outcome of checkSDK: 00000 starts the liveness check, any other code (parameters,
     * license, agreement) ends the check with that code and message.
     */
    private void onChecked(String code, String msg) {
        // Once a result has gone out, for example after back was pressed during the license check,
        // a late checkSDK answer does nothing.
        if (delivered) {
            return;
        }
        XYFaceCheckSDK checkSDK = XYFaceCheckSDK.getInstance();
        // Calling equals on the constant makes a null code count as a failure instead of throwing.
        if (!ErrorCode.CODE_00000.getErrorCode().equals(code)) {
            checkSDK.errorMessage(code, msg);
            return;
        }
        // A false return from startXYFaceCheck is reported as C0002 through the same errorMessage
        // path.
        if (!checkSDK.startXYFaceCheck(previewLayout, previewListener)) {
            checkSDK.errorMessage(ErrorCode.CODE_C0002.getErrorCode(), ErrorCode.CODE_C0002.getErrorMsg());
            return;
        }
        // The preview opens its camera through a post to this thread, so the choice lands first.
        View preview = previewLayout.getChildAt(0);
        // Only the first child of previewLayout is looked at; if it is not an XYCameraPreview, the
        // Intent's camera choice is not applied.
        if (preview instanceof XYCameraPreview) {
            ((XYCameraPreview) preview).setCameraFront(cameraFront);
        }
    }

    /**
     * Built with the activity, before onCreate sets tvTips; it is only handed out in onChecked,
     * after tvTips exists.
     */
    private final OnXYPreviewListener previewListener = new OnXYPreviewListener() {
        @Override
        public void onSuccess() {
            // Unlike onFailure, this method and onTypeChanged set the text on whatever thread
            // calls them.
            tvTips.setText(XYFaceCheckType.TYPE_PASS.getDesc());
        }

        /**
         * May come from the liveness thread.
         */
        @Override
        public void onFailure(final String error, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancel comes before errorMessage, as in onBackPressed, so the check is
                    // stopped by the time the failure is reported.
                    XYFaceCheckSDK.getInstance().cancelFaceCheck();
                    XYFaceCheckSDK.getInstance().errorMessage(error, msg);
                }
            });
        }

        @Override
        public void onTypeChanged(XYFaceCheckType type) {
            tvTips.setText(type.getDesc());
        }
    };

    private void onResult(XYResultInfo result) {
        if (delivered) {
            return;
        }
        // Set before cancelFaceCheck, so any result the cancel itself sends back is dropped by the
        // check above.
        delivered = true;
        XYFaceCheckSDK.getInstance().cancelFaceCheck();
        if (result != null && !result.isSuccess()) {
            // The application context is used because the activity finishes right after; a null
            // result skips the toast but is still forwarded.
            Toast.makeText(getApplicationContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
        }
        // finish comes before the listener, so the host's callback runs with this page already
        // closing.
        finish();
        OnXYFaceCheckListener listener = VelleTixFaceSDK.getInstance().getOnXYFaceCheckListener();
        if (listener != null) {
            listener.onCallBack(result);
        }
    }

    @Override
    public void onBackPressed() {
        // Once a result is out, back behaves normally.
        if (delivered) {
            super.onBackPressed();
            return;
        }
        // Before that, back does not close the page itself: it cancels the check and reports C0000
        // as a failure, and closing is left to the result path.
        XYFaceCheckSDK.getInstance().cancelFaceCheck();
        XYFaceCheckSDK.getInstance().errorMessage(ErrorCode.CODE_C0000.getErrorCode(), ErrorCode.CODE_C0000.getErrorMsg());
    }

    @Override
    protected void onDestroy() {
        // Also runs after onResult has already cancelled, so in that path cancelFaceCheck is
        // called a second time.
        XYFaceCheckSDK.getInstance().cancelFaceCheck();
        super.onDestroy();
    }
}
