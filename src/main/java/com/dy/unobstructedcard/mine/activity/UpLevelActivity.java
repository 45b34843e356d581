/*
 * Loads the user's level from level/info and shows the current level, the gold and the next
 * level's price. A tap on tv_up asks for confirmation in a BindDialog before posting level/up.
 * levelBean, set by the info request, is the state that both the dialog text and the upgrade
 * request read, so the upgrade path can only run after a successful load.
 */
package com.dy.unobstructedcard.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.UpLevelBean;
import com.rxjava.rxlife.RxLife;

/**
 * 升级会员: 用金币升到下一等级。升级成功返回结果 1, 首页和我的页据此重新获取用户信息。
 */
public class UpLevelActivity extends BaseActivity {
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_up)
    TextView tvUp;
    /**
     * Null until level/info succeeds; onViewClicked checks it before anything reads the price or
     * the next level.
     */
    private UpLevelBean levelBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_level);
        // Binding must come before initView, because the request it starts writes to the bound
        // TextViews in its callback.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("升级会员");
        getLevelInfo();
    }

    private void getLevelInfo() {
        showProgressDialog();
        MyHttp.postForm("level/info")
                .added("token", getToken())
                .asDataParser(UpLevelBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    levelBean = bean;
                    tvLevel.setText("当前等级：" + bean.getLevelname());
                    tvPoints.setText("我的金币：" + bean.getPoints());
                    // A nextLevel of 0 marks the top level, and the button is disabled so the
                    // upgrade dialog cannot be opened from it.
                    if (bean.getNextLevel() == 0) {
                        tvNext.setText("已是最高等级");
                        tvUp.setEnabled(false);
                    } else {
                        tvNext.setText("升级为" + bean.getNextName() + "，需" + bean.getPrice() + "金币");
                    }
                }, throwable -> requestFail(throwable, "升级会员"));
    }

    @OnClick(R.id.tv_up)
    public void onViewClicked() {
        // A tap before the info has loaded, or after the load failed, retries the load instead of
        // opening the dialog.
        if (levelBean == null) {
            ToastUtils.showShort("获取等级信息失败，请稍后再试");
            getLevelInfo();
            return;
        }
        new BindDialog(new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                // Only a callBack value of "bind" from the dialog counts as confirmation; any
                // other value leaves the level unchanged.
                if ("bind".equals(intent.getStringExtra("callBack"))) upLevel();
            }
        }, getContext(), "确定花费" + levelBean.getPrice() + "金币升级为" + levelBean.getNextName() + "？", "升级")
                .setLifecycle(getLifecycle()).show();
    }

    private void upLevel() {
        showProgressDialog();
        // Sends levelBean's next level number as "level", for example 2 when the user is at level
        // 1.
        MyHttp.postForm("level/up")
                .add("level", levelBean.getNextLevel())
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(data.getMessage());
                    // 只有 "9999" 关闭页面并返回 1, 其他状态 (如金币不足) 留在本页
                    if ("9999".equals(data.getStatus())) {
                        setResult(1);
                        finish();
                    }
                }, throwable -> requestFail(throwable, "升级会员"));
    }
}
