package com.dy.unobstructedcard.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.unobstructedcard.R;

/**
 * 关于我们: the app's name, version and a short introduction.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("关于我们");
        tvVersion.setText("当前版本 V" + AppUtils.getAppVersionName());
    }
}
