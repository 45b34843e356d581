/*
 * Collects a six-digit pay password twice through PayPassInputDialog and saves it with
 * index/set_paypass. Tapping either PasswordView clears the matching value and opens the keyboard
 * dialog over that view; the dialog's complete callback stores the digits in pass or passAgain.
 * commit() then requires both to be six digits long and equal before posting pass with the token.
 */
package com.dy.unobstructedcard.mine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.view.paydialog.PasswordView;
import com.dy.mylibrary.view.paydialog.PayPassInputDialog;
import com.dy.unobstructedcard.R;
import com.rxjava.rxlife.RxLife;

/**
 * 设置支付密码: the six digits entered twice on the pay keyboard, then saved. A success marks the
 * pay password in MySPUtils, which the wallet and plan submission check, and sets result 1.
 */
public class SetPayPassActivity extends BaseActivity {

    @BindView(R.id.pv_pass)
    PasswordView pvPass;
    @BindView(R.id.pv_pass_again)
    PasswordView pvPassAgain;
    /**
     * Both start empty and are reset on each tap of their view, so reopening the keyboard forces a
     * fresh entry, even if it is then cancelled.
     */
    private String pass = "";
    private String passAgain = "";
    /**
     * Only the latest dialog is held, so onDestroy dismisses that one.
     */
    private PayPassInputDialog.Builder passInputDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pass);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("设置支付密码");
    }

    @OnClick({R.id.pv_pass, R.id.pv_pass_again, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pv_pass:
                pass = "";
                showInputDialog(pvPass, "请输入支付密码", true);
                break;
            case R.id.pv_pass_again:
                passAgain = "";
                showInputDialog(pvPassAgain, "请再次输入支付密码", false);
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    /**
     * The keyboard fills the given view and reports the six digits on complete.
     */
    private void showInputDialog(PasswordView view, String title, boolean first) {
        passInputDialog = new PayPassInputDialog.Builder(this, view)
                .setTitle(title)
                .setListener(new PayPassInputDialog.OnListener() {
                    @Override
                    public void complete(Dialog dialog, String password) {
                        // The captured flag picks the target, so the first view fills pass and the
                        // second fills passAgain.
                        if (first) {
                            pass = password;
                        } else {
                            passAgain = password;
                        }
                    }

                    // Cancel keeps the value empty, as onViewClicked cleared it before opening.
                    @Override
                    public void cancel(Dialog dialog) {
                    }
                });
        passInputDialog.show();
    }

    private void commit() {
        // Length is checked before equality, so for example 12345 entered twice fails on length,
        // not on mismatch.
        if (pass.length() != 6) {
            ToastUtils.showShort("请输入6位支付密码");
            return;
        }
        if (passAgain.length() != 6) {
            ToastUtils.showShort("请再次输入支付密码");
            return;
        }
        // Equal length but different digits, such as 123456 and 123457, stop here without a
        // request.
        if (!pass.equals(passAgain)) {
            ToastUtils.showShort("两次输入的支付密码不一致");
            return;
        }
        showProgressDialog();
        MyHttp.postForm("index/set_paypass")
                .add("pass", pass)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(r.getMessage());
                    if ("9999".equals(r.getStatus())) {
                        // This cached flag is what SettingActivity reads to show 修改 instead of
                        // 去设置.
                        MySPUtils.getInstance(getContext()).setPayPass(true);
                        setResult(1);
                        finish();
                    }
                }, e -> requestFail(e, "设置支付密码"));
    }

    @Override
    protected void onDestroy() {
        // Null when no dialog was ever opened.
        if (passInputDialog != null) {
            passInputDialog.dismiss();
        }
        super.onDestroy();
    }
}
