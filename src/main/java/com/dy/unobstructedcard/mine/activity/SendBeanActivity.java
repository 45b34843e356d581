/*
 * Posts the typed phone number and amount to point/send with the user's token. Nothing is trimmed
 * or checked locally, so empty or malformed input reaches the server, whose message is toasted in
 * every case.
 */
package com.dy.unobstructedcard.mine.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.unobstructedcard.R;
import com.rxjava.rxlife.RxLife;

/**
 * 赠送金币: sends gold to another user by phone. A success sets result 1 (the wallet reloads) and
 * closes the page.
 */
public class SendBeanActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_num)
    EditText etNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_bean);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("赠送金币");
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        showProgressDialog();
        // Errors go to requestFail labelled 赠送金币; the progress dialog shown just before is
        // dismissed in the success path below.
        MyHttp.postForm("point/send")
                .add("phone", etPhone.getText().toString())
                .add("num", etNum.getText().toString())
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(r.getMessage());
                    // Any status other than "9999" leaves the form open for another try, with the
                    // server's message already shown.
                    if ("9999".equals(r.getStatus())) {
                        setResult(1);
                        finish();
                    }
                }, e -> requestFail(e, "赠送金币"));
    }
}
