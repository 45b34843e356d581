/*
 * A full-screen message popup on BaseDialog. The close icon dismisses it, and every dismissal
 * reports through the optional OnOperateListener. The message view is kept, so setMsg can change
 * the text before a later show.
 */
package com.dy.mylibrary.view.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.dy.mylibrary.R;
import com.dy.mylibrary.base.BaseDialog;
import com.dy.mylibrary.utils.OnOperateListener;

/**
 * description: 气泡提示弹窗, 与 BaseFragment.notifyPopup 同一布局; 可重复 setMsg 后再 show
 */
public class NotifyDialog extends BaseDialog {
    private final TextView tvMsg;
    /**
     * Optional; nothing is reported while it is null.
     */
    private OnOperateListener listener;

    public NotifyDialog(Context context, String msg) {
        super(context);
        setContentView(R.layout.popup_notify);
        // 布局自带半透明背景, 铺满全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clearing the window dim stops it from stacking on the layout's own backdrop.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        tvMsg = findViewById(R.id.tvTtiel);
        setMsg(msg);
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        // 关闭时回调 operate(0, "dismiss", 提示内容)
        setOnDismissListener(dialog -> {
            if (listener != null) {
                // Reads the text when dismissed, so after setMsg it reports the latest message;
                // this runs for any dismissal, not just the close icon.
                listener.operate(0, "dismiss", tvMsg.getText().toString());
            }
        });
    }

    public NotifyDialog setLifecycle(Lifecycle lifecycle) {
        bindLifecycle(lifecycle);
        return this;
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setListener(OnOperateListener listener) {
        this.listener = listener;
    }
}
