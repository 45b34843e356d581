/*
 * Shows the pay password row and the app version. The row's label comes from the cached flag.
 * Tapping the row opens SetPayPassActivity, and any returning result reads the flag again, so the
 * label updates after a password is saved.
 */
package com.dy.unobstructedcard.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.unobstructedcard.R;

/**
 * 设置: the pay password (set or changed in SetPayPassActivity) and the app's version.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_pay_pass)
    TextView tvPayPass;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("设置");
        // The version name is prefixed with V, so 1.2.0 shows as V1.2.0.
        tvVersion.setText("V" + AppUtils.getAppVersionName());
        showPayPass();
    }

    /**
     * Reads the flag cached from index/info_user and by SetPayPassActivity.
     */
    private void showPayPass() {
        tvPayPass.setText(MySPUtils.getInstance(this).hasPayPass() ? "修改" : "去设置");
    }

    @OnClick(R.id.ll_pay_pass)
    public void onViewClicked() {
        jumpToPage(SetPayPassActivity.class, true, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is read again for every result code and request code, so a cancelled visit just
        // shows the same label again.
        showPayPass();
    }
}
