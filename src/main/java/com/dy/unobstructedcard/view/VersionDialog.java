/*
 * Centred version-update dialog. It shows the update notes. The update button dismisses it and
 * opens the download address with ACTION_VIEW, and the cancel button only dismisses it.
 */
package com.dy.unobstructedcard.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.dy.mylibrary.base.BaseDialog;
import com.dy.unobstructedcard.R;

/**
 * description: 版本更新弹窗
 * 显示更新说明; "立即更新" 用浏览器打开下载地址, "以后再说" 只关闭弹窗
 */
public class VersionDialog extends BaseDialog {

    public VersionDialog(Activity activity, String remark, String url) {
        super(activity);
        setContentView(R.layout.dialog_version);
        setWindowLayout(Gravity.CENTER, 40);
        ((TextView) findViewById(R.id.tv_version_remark)).setText(remark);
        findViewById(R.id.tv_version_cancel).setOnClickListener(v -> dismiss());
        // The dialog is dismissed first, so it is already closed when the activity opens the
        // address.
        findViewById(R.id.tv_version_update).setOnClickListener(v -> {
            dismiss();
            // ACTION_VIEW on the parsed address lets the system pick an app that handles it, such
            // as a browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public VersionDialog setLifecycle(Lifecycle lifecycle) {
        bindLifecycle(lifecycle);
        return this;
    }
}
