/*
 * Fetches the profile from index/info_user into the form. On a tap of tv_commit it trims the nick
 * name, rejects it when empty, and posts it to index/edit_user. The views are bound in onCreate
 * before initView starts the request, because its callback writes to them. Only a "9999" status
 * from the save closes the page; any other status shows the server's message and keeps the page
 * open.
 */
package com.dy.unobstructedcard.mine.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.UserInfoBean;
import com.rxjava.rxlife.RxLife;

/**
 * 个人信息: the profile from index/info_user, with the nick name editable. Saving sets result 1,
 * so the "mine" tab reloads.
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must run before initView, whose callback fills these bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("个人信息");
        getData();
    }

    private void getData() {
        showProgressDialog();
        MyHttp.postForm("index/info_user")
                .added("token", getToken())
                .asDataParser(UserInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    etNickName.setText(bean.getNickName());
                    tvPhone.setText(bean.getPhone());
                    // The UID field shows sysCode.
                    tvUid.setText(bean.getSysCode());
                    tvLevelName.setText(bean.getLevelname());
                    // The real name is shown only when realnameStatus is the string "1"; any other
                    // value, null included, shows 未实名认证.
                    tvRealName.setText("1".equals(bean.getRealnameStatus()) ? bean.getRealname() : "未实名认证");
                }, e -> requestFail(e, "个人信息-获取用户信息"));
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Trimmed first, so input made only of spaces counts as empty and is rejected below.
        String nickName = etNickName.getText().toString().trim();
        if (StringUtils.isEmpty(nickName)) {
            ToastUtils.showShort("请输入昵称");
            return;
        }
        showProgressDialog();
        MyHttp.postForm("index/edit_user")
                .add("nickName", nickName)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(r.getMessage());
                    // Any other status leaves the typed name in place so it can be edited and sent
                    // again.
                    if ("9999".equals(r.getStatus())) {
                        setResult(1);
                        finish();
                    }
                }, e -> requestFail(e, "个人信息-修改昵称"));
    }
}
