/*
 * Login screen. It checks that both inputs are non-empty, posts them as a form and, on success,
 * saves the returned token. It then either opens the main page or only closes itself. The toMain
 * extra, read once in initView, decides the route together with the stored main-page flag.
 * Failures are passed to requestFail with the label 登录.
 */
package com.dy.unobstructedcard.start;

import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.MainActivity;
import com.dy.unobstructedcard.start.bean.LoginBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.rxjava.rxlife.RxLife;

/**
 * 登录: 手机号 + 密码. Success stores the token (and with it the login flag). With toMain, or when
 * the main page is not open (token expired, failed token check), the main page opens; otherwise the
 * page only closes and the page below goes on.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    private boolean toMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_login);
        // Binding needs the inflated layout, so it follows setContentView. initView comes after
        // binding.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // Defaults to false when the extra is absent, which is the case for any caller that did
        // not set it.
        toMain = getIntent().getBooleanExtra("toMain", false);
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        // Trimming makes input consisting only of spaces count as empty in the checks below.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        // The dialog is dismissed in the success handler. The failure path is handed to
        // requestFail.
        showProgressDialog();
        MyHttp.postForm("index/login")
                .add("phone", phone)
                .added("password", password)
                .asDataParser(LoginBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    // The token is saved before the routing decision, so the main page can use it
                    // as soon as it opens.
                    MySPUtils.getInstance(getContext()).setToken(bean.getToken());
                    // Example: toMain is false and the main page is already open, so the condition
                    // is false and the page only closes. With toMain true, the main page opens
                    // whatever the flag says.
                    if (toMain || !MySPUtils.getInstance(getContext()).getMainActivityStatus()) {
                        jumpToPage(MainActivity.class);
                    }
                    finish();
                }, e -> requestFail(e, "登录"));
    }
}
