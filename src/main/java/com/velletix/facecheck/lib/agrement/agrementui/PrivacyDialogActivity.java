/*
 * Shows the agreement dialog from an activity of its own. showDialogActivity passes the agreement
 * data in the Intent, and onCreate shows PrivacyDialog once. Either answer closes this page and is
 * forwarded to the callback that AgrementSDK holds.
 */
package com.velletix.facecheck.lib.agrement.agrementui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velletix.facecheck.lib.agrement.AgrementSDK;

import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.entity.AgrementEntity;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementui.PrivacyDialog;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.interfaces.PrivacyProtocolCallback;

/**
 * 协议弹窗的承载界面：AgrementSDK 只持有 Context，由这里显示 PrivacyDialog，
 * 用户的选择交给 AgrementSDK.getResultCallback() 后关闭。
 */
public class PrivacyDialogActivity extends FragmentActivity {
    private static final String KEY_DATA = "data";

    public static void showDialogActivity(Context context, AgrementEntity.DataBean dataBean) {
        Intent intent = new Intent(context, PrivacyDialogActivity.class);
        // Read back in onCreate with getSerializableExtra.
        intent.putExtra(KEY_DATA, dataBean);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task, or Android
            // refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the dialog comes back without its callback; it is shown once only.
        if (savedInstanceState != null) {
            return;
        }
        AgrementEntity.DataBean dataBean = (AgrementEntity.DataBean) getIntent().getSerializableExtra(KEY_DATA);
        PrivacyDialog.showDialog(getSupportFragmentManager(), dataBean, new PrivacyProtocolCallback() {
            @Override
            public void onError(String code, String msg) {
                // finish is called before the callback so the host sees this page closing as it
                // handles the answer; onSuccess keeps the same order.
                finish();
                AgrementSDK.getInstance().getResultCallback().onError(code, msg);
            }

            @Override
            public void onSuccess(String code, String msg) {
                finish();
                AgrementSDK.getInstance().getResultCallback().onSuccess(code, msg);
            }
        });
    }
}
