/*
 * A centered confirm dialog on BaseDialog with a message and two buttons. Confirm dismisses, then
 * reports the string bind through TJCallBack as the Intent extra callBack. Cancel goes through
 * onCancelClick, which here only dismisses. Subclasses change cancel by overriding onCancelClick
 * and report their own values through sendCallBack.
 */
package com.dy.mylibrary.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.dy.mylibrary.R;
import com.dy.mylibrary.base.BaseDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;

/**
 * description: 确认弹窗
 * 确认回调 callBack="bind"; 取消只关闭弹窗, 不回调
 */
public class BindDialog extends BaseDialog {
    /**
     * May be null; sendCallBack then reports nothing.
     */
    private final TJCallBack callBack;

    public BindDialog(TJCallBack callBack, Context context, String msg, String confirm) {
        // The four-argument form uses a fixed cancel label.
        this(callBack, context, msg, "取消", confirm);
    }

    public BindDialog(TJCallBack callBack, Context context, String msg, String cancel, String confirm) {
        super(context);
        this.callBack = callBack;
        setContentView(R.layout.dialog_bind);
        setWindowLayout(Gravity.CENTER, 40);
        ((TextView) findViewById(R.id.tv_bind_msg)).setText(msg);
        TextView tvCancel = findViewById(R.id.tv_bind_cancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(v -> onCancelClick());
        TextView tvConfirm = findViewById(R.id.tv_bind_confirm);
        tvConfirm.setText(confirm);
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            sendCallBack("bind");
        });
    }

    protected void onCancelClick() {
        dismiss();
    }

    protected void sendCallBack(String value) {
        if (callBack != null) {
            // The value goes into a new Intent under the key callBack, the format TJCallBack
            // receivers read.
            Intent intent = new Intent();
            intent.putExtra("callBack", value);
            callBack.callBack(intent);
        }
    }

    /**
     * Returns this, so it can be chained after the constructor.
     */
    public BindDialog setLifecycle(Lifecycle lifecycle) {
        bindLifecycle(lifecycle);
        return this;
    }
}
