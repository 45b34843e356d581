/*
 * Bottom payment picker: show inflates dialog_pay_mall once, displays the amount, and lets the
 * user toggle between the wx row and the alipay row, while the pay button reports the choice to
 * PayHelper. isWx holds the selection, starting on wx, and the two option icons are swapped to
 * match it on each toggle. Closing through the close icon or the content area dismisses the dialog
 * and calls PayHelper.cancel.
 */
package com.dy.unobstructedcard.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.dy.unobstructedcard.R;

public class MallPayPopup implements LifecycleObserver {
    private Context context;
    private PayHelper pay;
    private String money = "";
    /**
     * True selects the wx row and false the alipay row; it is the only value passed to
     * PayHelper.pay.
     */
    private boolean isWx = true;

    public MallPayPopup(Context context, String money, PayHelper pay) {
        this.context = context;
        this.money = money;
        this.pay = pay;
    }

    private Dialog dialog;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_wx_pay)
    ImageView ivWxPay;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;


    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_mall, null);
        ButterKnife.bind(this, view);
        // An empty amount leaves tvMoney showing the layout's own text.
        if (!StringUtils.isEmpty(money)) {
            tvMoney.setText(money);
        }
        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @OnClick({R.id.iv_close, R.id.ll_alipay, R.id.ll_wx_pay, R.id.tv_pay, R.id.llContent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.llContent:
                // Close-icon and content-area clicks both dismiss and then notify cancel.
                dismiss();
                if (pay != null) {
                    pay.cancel();
                }
                break;
            case R.id.ll_alipay:
                isWx = false;
                // icon_pay_choose marks the selected row and icon_pay_choosen marks the other one.
                ivAlipay.setImageResource(R.mipmap.icon_pay_choose);
                ivWxPay.setImageResource(R.mipmap.icon_pay_choosen);
                break;
            case R.id.ll_wx_pay:
                isWx = true;
                ivAlipay.setImageResource(R.mipmap.icon_pay_choosen);
                ivWxPay.setImageResource(R.mipmap.icon_pay_choose);
                break;
            case R.id.tv_pay:
                if (pay != null) {
                    // Pay leaves the dialog open; dismiss has to be called separately.
                    pay.pay(isWx);
                }
                break;
            default:
                break;
        }
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Callback for the popup: cancel is called on close, and pay receives the current isWx
     * selection.
     */
    public interface PayHelper {
        void cancel();

        void pay(boolean isWx);
    }
}
