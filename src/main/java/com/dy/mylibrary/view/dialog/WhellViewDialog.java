/*
 * A bottom dialog with a title and one WheelView of strings. Confirm dismisses and reports the
 * selected index as the int extra callBack through TJCallBack; cancel only dismisses.
 */
package com.dy.mylibrary.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.dy.mylibrary.R;
import com.dy.mylibrary.base.BaseDialog;
import com.dy.mylibrary.view.WheelView;
import com.dy.mylibrary.view.interfaces.TJCallBack;

import java.util.List;

/**
 * description: 底部滚轮选择弹窗
 * 确定回调 callBack=选中的下标(int)
 */
public class WhellViewDialog extends BaseDialog {

    public WhellViewDialog(Context context, String title, List<String> items, TJCallBack callBack) {
        super(context);
        setContentView(R.layout.dialog_wheel);
        setWindowLayout(Gravity.BOTTOM, 0);
        ((TextView) findViewById(R.id.tv_wheel_title)).setText(title);
        WheelView wheelView = findViewById(R.id.wheel_view);
        // Five visible rows; this must come before setItems, which builds the blank rows from the
        // offset at that time.
        wheelView.setOffset(2);
        wheelView.setItems(items);
        findViewById(R.id.tv_wheel_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_wheel_confirm).setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent();
            // An int extra, read with getIntExtra; it is 0 if the wheel was never moved. callBack
            // is called without a null check, so it must be given.
            intent.putExtra("callBack", wheelView.getSelectedIndex());
            callBack.callBack(intent);
        });
    }

    public WhellViewDialog setLifecycle(Lifecycle lifecycle) {
        bindLifecycle(lifecycle);
        return this;
    }
}
