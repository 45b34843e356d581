/*
 * Shows the user's debit card, loaded from debitcard/info when the screen opens. On confirm it
 * posts cj/regist with only the token. A "9999" status sets result 1 and closes the screen; other
 * statuses only show the server message.
 */
package com.dy.unobstructedcard.card.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.DebitInfoBean;
import com.rxjava.rxlife.RxLife;

/**
 * 畅捷通道授权(进件): 用提现卡(储蓄卡)开通通道, 成功返回 1
 */
public class IncomeActivity extends BaseActivity {

    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        ButterKnife.bind(this);
        // initView starts the request, so it runs after binding to have the views ready for the
        // response.
        initView();
    }

    @Override
    protected void initView() {
        initTitle("通道授权");
        // The dialog is dismissed in the success handler. Failures go to requestFail with a label
        // naming this step.
        showProgressDialog();
        MyHttp.postForm("debitcard/info")
                .added("token", getToken())
                .asDataParser(DebitInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    GlideUtils.setImage(ivBankLogo, bean.getLogo());
                    tvBankName.setText(bean.getBank_name());
                    tvCardNum.setText(ArithUtil.hintBank(bean.getBank_num()));
                }, e -> requestFail(e, "通道授权-获取提现卡信息"));
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        showProgressDialog();
        MyHttp.postForm("cj/regist")
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(bean.getMessage());
                    // Other statuses leave the screen open so the user can retry.
                    if ("9999".equals(bean.getStatus())) {
                        setResult(1);
                        finish();
                    }
                }, e -> requestFail(e, "通道授权"));
    }
}
