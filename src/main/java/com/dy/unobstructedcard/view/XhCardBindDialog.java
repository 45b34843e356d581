/*
 * Binds a card through an SMS code in a dialog. setInfo supplies the token, the card id and a
 * masked phone. Tapping the code button posts cardId and token to xh/bindcardsms. The reply either
 * marks the card as bound at once, or stores an order number and starts a 60-second countdown on
 * the button. The confirm button then passes the typed code and that order number to the listener.
 * The request callback, the timer and the dismiss listener all change the same code button.
 */
package com.dy.unobstructedcard.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.LogUtil;
import com.dy.mylibrary.utils.OnOperateListener;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.bean.XhBindBean;
import com.rxjava.rxlife.RxLife;

public class XhCardBindDialog extends Dialog {
    private Context mCtx;

    private OnOperateListener listener;
    private String dataToken, dataOrderNo,cardId;
    private TextView tvPhone,tvGetSms;
    private EditText edtSms;
    /**
     * Counts down 60 s in 1 s ticks and shows the whole seconds left, so at 59000 ms the button
     * reads 59秒. onFinish re-enables the button and restores its label.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                tvGetSms.setText(millisUntilFinished / 1000 + "秒");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            try {
                tvGetSms.setEnabled(true);
                tvGetSms.setText("获取验证码");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public XhCardBindDialog(Context context, OnOperateListener listener) {
        super(context, R.style.MyDialogStyle);
        this.mCtx = context;
        this.listener = listener;
        initDialog();
    }
    /**
     * Stores the token and card id that the code request sends, and shows the phone masked by
     * ArithUtil.hintPhone. Returns this so calls can be chained.
     */
    public XhCardBindDialog setInfo(String token,String cardId,String phone, String orderNo) {
        try {
            dataToken=token;
            this.cardId=cardId;
            tvPhone.setText(ArithUtil.hintPhone(phone));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    private void initDialog() {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.plan_tl_bind_card, null);
        setCancelable(true);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        tvPhone= view.findViewById(R.id.tvCardPhone);
        tvGetSms= view.findViewById(R.id.tvBindSms);
        edtSms= view.findViewById(R.id.edtSms);
        // CountDownTimer.cancel does not call onFinish, so it is called here to re-enable and
        // relabel the code button when the dialog closes mid-countdown.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.onFinish();
                }
            }
        });

        tvGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             initNetDataCode();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs both a typed code and an order number from a successful code
                // request. The listener gets action 1 with the code and that order number.
                if (TextUtils.isEmpty(edtSms.getText())) {
                    showToast("请输入验证码");
                } else if (TextUtils.isEmpty(dataOrderNo)) {
                    showToast("请获取验证码");
                } else {
                    dismiss();
                    if (listener != null) {
                        listener.operate(1, edtSms.getText().toString(), dataOrderNo);
                    }

                }
            }
        });
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The button is disabled while the request runs. Each branch below either re-enables it or
     * leaves that to the countdown's onFinish.
     */
    private void initNetDataCode() {
        //获取验证码信息
        tvGetSms.setEnabled(false);
        tvGetSms.setText("获取中...");
        MyHttp.postForm("xh/bindcardsms")
                .add("cardId", cardId)
                .added("token", dataToken)
                .asObject(XhBindBean.class)
                .as(RxLife.asOnMain(tvPhone))
                .subscribe(bean -> {
                    // Status 9999, or a message containing 已绑卡, is handled as an already bound
                    // card. The dialog closes and the listener gets action 1 with the card id in
                    // place of an order number.
                    if (TextUtils.equals("9999",bean.getStatus())||(bean.getMessage()!=null&&bean.getMessage().contains("已绑卡"))){
                        dismiss();
                        if (listener!=null){
                            listener.operate(1,"绑卡成功", cardId);
                        }

                        tvGetSms.setText("获取验证码");
                        tvGetSms.setEnabled(true);
                    }else if (TextUtils.equals("8888",bean.getStatus())){
                        tvGetSms.setEnabled(false);
                        dataOrderNo=bean.getInfo().getAgentOrderId();
                        showToast("短信验证码已发送，请注意查收");
                        mTimer.cancel();
                        mTimer.start();
                    }else {
                        tvGetSms.setEnabled(true);
                        tvGetSms.setText("获取验证码");
                        if (!TextUtils.isEmpty(bean.getMessage())){
                            showToast(bean.getMessage());
                        }else {
                            showToast("短信发送失败！");
                        }
                    }

                }, throwable -> {
                    LogUtil.e("throwable",throwable.getMessage());
                    tvGetSms.setEnabled(true);
                    showToast("网络错误！！");
                    tvGetSms.setText("获取验证码");
                });
    }

    private void showToast(String message) {
        if (!TextUtils.isEmpty(message)){
            ToastUtils.showShort(message);
        }
    }
}
