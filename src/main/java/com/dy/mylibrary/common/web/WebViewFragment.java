/*
 * Fragment that builds a WebView in code, with JavaScript on, from a single "content" argument.
 * getInstance stores that argument. onCreateView loads it as an address when URLUtil accepts it,
 * and otherwise wraps it as the body of a small HTML page.
 */
package com.dy.mylibrary.common.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * description: 网页显示, content 为网址时打开网址, 否则作为html内容显示
 */
public class WebViewFragment extends Fragment {
    public static WebViewFragment getInstance(String content) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接在本页打开
        webView.setWebViewClient(new WebViewClient());
        // Defaults to "" when the key is absent. An empty string is not a valid URL, so it renders
        // an empty page.
        String content = getArguments().getString("content", "");
        if (URLUtil.isValidUrl(content)) {
            webView.loadUrl(content);
        } else {
            // 图片宽度不超过屏幕
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                    + "<style>img{max-width:100%;height:auto}</style></head><body>" + content + "</body></html>";
            // With a null base URL, relative links and images inside the HTML have nothing to
            // resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        return webView;
    }
}
