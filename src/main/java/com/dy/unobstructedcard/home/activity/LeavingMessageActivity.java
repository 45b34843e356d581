/*
 * A customer-service message form. On commit it checks that the content and then the phone are not
 * empty, and posts both with the token. It shows the server's message and finishes with result 1
 * only when the status is "9999".
 */
package com.dy.unobstructedcard.home.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.unobstructedcard.R;
import com.rxjava.rxlife.RxLife;

public class LeavingMessageActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaving_message);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("客服留言");
    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        String content = etContent.getText().toString();
        String phone = etPhone.getText().toString();

        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的留言内容");
            return;
        }

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入您的手机号码");
            return;
        }


        // The dialog is dismissed in the success callback; an error goes to requestFail labelled
        // for this screen.
        showProgressDialog();
        MyHttp.postForm("question/opinion")
                .add("content", content)
                .add("phone", phone)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(data.getMessage());
                    // Any status other than "9999" keeps the screen open so the user can retry
                    // after reading the message.
                    if ("9999".equals(data.getStatus())) {
                        setResult(1);
                        finish();
                    }
                }, throwable -> requestFail(throwable, "客服留言"));
    }
}
