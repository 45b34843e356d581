/*
 * Lazily builds a centred dialog showing the gold gained and the days signed in a row. The same
 * Dialog is shown again on later calls, and its "知道了" button closes it.
 */
package com.dy.unobstructedcard.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dy.unobstructedcard.R;

/**
 * 签到成功弹窗: the gold gained (num) and the days signed in a row (count); "知道了" closes it.
 */
public class SignSuccessDialog {

    private Activity context;
    private Dialog dialog;
    private String num;
    private String count;

    public SignSuccessDialog(Activity context, String num, String count) {
        this.context = context;
        this.num = num;
        this.count = count;
    }

    public void show() {
        // Built only once, so num and count are fixed at construction. A later show reuses the
        // same texts.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_success, null);
            ((TextView) view.findViewById(R.id.tv_sign_num)).setText("+" + num + "金币");
            ((TextView) view.findViewById(R.id.tv_sign_count)).setText("已连续签到" + count + "天");
            // Tapping the button only dismisses the dialog. The dialog is kept for reuse.
            view.findViewById(R.id.tv_sign_ok).setOnClickListener(v -> disMiss());
            dialog = new Dialog(context, R.style.dialog_center);
            dialog.setContentView(view);
        }
        dialog.show();
    }

    public void disMiss() {
        // Calling this before the first show does nothing, because no dialog exists yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
