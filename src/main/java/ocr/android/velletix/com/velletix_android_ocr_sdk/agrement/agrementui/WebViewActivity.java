/*
 * A full-screen WebView page that loads the URL passed by startActivity.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 协议详情页，显示协议的网页地址
 */
public class WebViewActivity extends Activity {
    private static final String KEY_URL = "url";

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links inside the agreement stay in this page.
        webView.setWebViewClient(new WebViewClient());
        // The WebView is the whole content view, with no toolbar or other controls.
        setContentView(webView);
        String url = getIntent().getStringExtra(KEY_URL);
        // Without a url extra the page stays blank rather than failing.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
