package com.dy.unobstructedcard.mall;

import android.os.Bundle;

import com.dy.mylibrary.base.BaseActivity;
import com.dy.unobstructedcard.R;

/**
 * 商城, opened from an unused mall red packet: the Mall tab's page on a screen of its own.
 */
public class MallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("商城");
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_mall, new MallFragment()).commit();
    }
}
