/*
 * Page that shows the "url" extra in a WebViewFragment under the title from the "title" extra. It
 * closes with an error toast when no url was passed.
 */
package com.dy.mylibrary.common.web;

import android.os.Bundle;

import com.dy.mylibrary.R;
import com.dy.mylibrary.base.BaseActivity;

/**
 * description: 网页页面, 显示 "url" 的网页, 标题为 "title"
 */
public class WebViewActivity3 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view3);
        initView();
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url makes errorOut toast and finish, and return stops before any
        // fragment is added.
        if (url == null || url.isEmpty()) {
            errorOut();
            return;
        }
        initTitle(getIntent().getStringExtra("title"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, WebViewFragment.getInstance(url)).commit();
    }
}
