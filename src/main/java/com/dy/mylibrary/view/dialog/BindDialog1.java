/*
 * A BindDialog that can't be closed by back or by touching outside, and whose cancel button also
 * reports, with the value dismiss.
 */
package com.dy.mylibrary.view.dialog;

import android.content.Context;

import com.dy.mylibrary.view.interfaces.TJCallBack;

/**
 * description: 必须选择的确认弹窗
 * 不能点外部或返回关闭; 确认回调 callBack="bind", 取消回调 callBack="dismiss"
 */
public class BindDialog1 extends BindDialog {

    public BindDialog1(TJCallBack callBack, Context context, String msg, String confirm) {
        super(callBack, context, msg, confirm);
        // Blocks back press and outside touch, so the two buttons are the only way to close it.
        setCancelable(false);
    }

    @Override
    protected void onCancelClick() {
        dismiss();
        sendCallBack("dismiss");
    }
}
