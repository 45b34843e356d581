/*
 * Dialog that binds a card through an SMS step. setInfo supplies the token, card id, phone and
 * channel code; the get-code button posts "cj/bindcard", and the confirm button hands the entered
 * code plus the returned order number to the listener. The response status decides whether the
 * dialog closes at once, starts a 60-second countdown on the button, or shows an error. Dismissing
 * cancels the countdown and resets the button, and RxLife disposes the request with the phone
 * view's lifecycle.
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
import com.dy.unobstructedcard.card.bean.CjBindCardBean;
import com.rxjava.rxlife.RxLife;

public class CjCardBindDialog extends Dialog {
    private Context mCtx;
    private String dataToken;
    private String cardId;
    private String channelCode;
    /**
     * Order number taken from a "8888" response; confirm is refused until it is set.
     */
    private String dataOrderNo;


    private TextView tvPhone;
    private TextView tvGetSms;
    private EditText edtSms;

    private OnOperateListener listener;

    public CjCardBindDialog(Context context, OnOperateListener listener) {
        super(context, R.style.MyDialogStyle);
        this.mCtx = context;
        this.listener = listener;
        initDialog();
    }

    /**
     * Must be called after construction, because tvPhone exists only once initDialog has run; the
     * phone is shown through ArithUtil.hintPhone, and the method returns this for chaining.
     */
    public CjCardBindDialog setInfo(String dataToken, String cardId, String phone, String channelCode) {
        try {
            this.dataToken = dataToken;
            this.cardId = cardId;
            this.channelCode = channelCode;
            this.tvPhone.setText(ArithUtil.hintPhone(phone));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    private void initDialog() {
        View contentView = LayoutInflater.from(mCtx).inflate(R.layout.plan_tl_bind_card, null);
        setCancelable(true);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        tvPhone = contentView.findViewById(R.id.tvCardPhone);
        tvGetSms = contentView.findViewById(R.id.tvBindSms);
        edtSms = contentView.findViewById(R.id.edtSms);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                // Calling onFinish after cancel re-enables the button and restores its label,
                // since cancel alone would leave the last countdown text such as "42秒".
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
        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: an empty code is reported first, then a missing order
                // number, so a typed code without a requested SMS is still rejected.
                if (TextUtils.isEmpty(edtSms.getText())){
                    showToast("请输入验证码");
                }else if (TextUtils.isEmpty(dataOrderNo)){
                    showToast("请获取验证码");
                }else {
                    dismiss();
                    if (listener != null){
                        // Reports operation 1 with the typed code and the order number.
                        listener.operate(1,edtSms.getText().toString(),dataOrderNo);
                    }
                }
            }
        });
        contentView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initNetDataCode() {
        // The button is disabled during the request so repeated taps cannot send duplicate
        // requests; every response branch except "8888" re-enables it.
        tvGetSms.setEnabled(false);
        tvGetSms.setText("获取中...");
        MyHttp.postForm("cj/bindcard")
                .add("cardId",cardId)
                .add("code",channelCode)
                .added("token", dataToken)
                .asObject(CjBindCardBean.class)
                .as(RxLife.asOnMain(tvPhone))
                .subscribe(bean -> {
                    // Status "9999" closes the dialog without an SMS step and reports the same
                    // operation code 1 as confirm, but with a success message and the card id.
                    if (TextUtils.equals("9999",bean.getStatus())){
                        dismiss();
                        if (listener != null){
                            listener.operate(1,"绑卡成功",cardId);
                        }

                        tvGetSms.setText("获取验证码");
                        tvGetSms.setEnabled(true);
                    }else if (TextUtils.equals("8888",bean.getStatus())){
                        // Status "8888" keeps the button disabled, stores the order number and
                        // restarts the countdown; cancel before start resets a countdown that is
                        // already running.
                        tvGetSms.setEnabled(false);
                        dataOrderNo = bean.getInfo().getOrderno();
                        showToast("短信验证码已发送，请注意查收");
                        mTimer.cancel();
                        mTimer.start();
                    }else {
                        tvGetSms.setEnabled(true);
                        tvGetSms.setText("获取验证码");
                        // Shows the server message when present, otherwise a generic send-failure
                        // toast.
                        if (!TextUtils.isEmpty(bean.getMessage())){
                            showToast(bean.getMessage());
                        }else {
                            showToast("短信发送失败！");
                        }

                    }

                }, throwable -> {
                    LogUtil.e("throwable", throwable.getMessage());
                    tvGetSms.setEnabled(true);
                    showToast("网络错误！！");
                    tvGetSms.setText("获取验证码");
                });
    }

    private void showToast(String msg) {
        // Empty messages are ignored, so callers need not check before calling.
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Counts down 60 000 ms in 1000 ms steps; the field initializer runs before the constructor
     * body calls initDialog, so the dismiss listener sees a non-null timer.
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division truncates, so 59 400 ms remaining shows as "59秒".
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
}
