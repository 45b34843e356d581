/*
 * Splash screen that picks the first screen to open: on first launch it shows the guide, otherwise
 * it sends users without a stored token to login and, for users with a token, fetches the account
 * profile, caches it in MySPUtils and opens MainActivity. initView first resets the main-activity
 * status flag, then checkStatue makes the choice. Delayed navigation goes through handler messages
 * 1 and 2, which onDestroy clears, while the profile request is tied to this activity's lifecycle
 * through RxLife.
 */
package com.dy.unobstructedcard.start;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.utils.SharedpreferncesUtil;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.MainActivity;
import com.dy.unobstructedcard.home.bean.UserInfoBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.rxjava.rxlife.RxLife;

public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so this call
        // precedes super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_start);
        initView();
    }

    @Override
    protected void initView() {
        MySPUtils.getInstance(getContext()).setMainActivityStatus(false);
        checkStatue();
    }

    private void checkStatue() {
        // The "isFirst" flag defaults to true when nothing is stored, so a fresh install takes the
        // guide path once; the worker thread below stores false so later launches skip it.
        boolean isFirst = (boolean) SharedpreferncesUtil.getData(this, "isFirst", true);
        if (isFirst) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Waits 1000 ms on a worker thread, so the splash stays visible for about
                        // a second before the guide opens.
                        sleep(1000);
                        SharedpreferncesUtil.saveData(StartActivity.this, "isFirst", false);
                        jumpToPage(GuideActivity.class);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        } else {
            if (StringUtils.isEmpty(MySPUtils.getInstance(getContext()).getToken())) {
                // An empty token sends message 1 after 1000 ms, which opens login; a stored token
                // sends message 2 after 400 ms, which validates the token instead.
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                handler.sendEmptyMessageDelayed(2, 400);
            }
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle bundle = new Bundle();
                    // Only this path passes "toMain" = true to LoginActivity; the failure path in
                    // checkToken opens it with no bundle.
                    bundle.putBoolean("toMain", true);
                    jumpToPage(LoginActivity.class, bundle);
                    finish();
                    break;
                case 2:
                    checkToken();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending messages 1 and 2 so a delayed message cannot navigate after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void checkToken() {
        showProgressDialog();
        MyHttp.postForm("index/info_user")
                .added("token", getToken())
                .asDataParser(UserInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(user -> {
                    dismissProgressDialog();
                    MySPUtils.getInstance(StartActivity.this).setUserPhone(user.getPhone());
                    MySPUtils.getInstance(StartActivity.this).setRealNameAndId(user.getRealname(), user.getIdcard());
                    MySPUtils.getInstance(StartActivity.this).setRealNameStatus(user.getRealnameStatus());//重新设置本地的认证信息
                    MySPUtils.getInstance(StartActivity.this).setLiveStatus(user.getLiveStatus());//认证状态
                     MySPUtils.getInstance(StartActivity.this).setCardStatus(user.getBankStatus());//银行卡认证记录
                    MySPUtils.getInstance(StartActivity.this).setXhId(user.getXhuserId());
                    // "1".equals is false for any other value, including null, so only an exact
                    // "1" marks the pay password as set.
                    MySPUtils.getInstance(StartActivity.this).setPayPass("1".equals(user.getPayPass()));//是否设置支付密码
                    jumpToPage(MainActivity.class);
                    finish();
                }, e -> {
                    requestFail(e, "启动页-检查token");
                    // Any request or parse error falls back to login and leaves previously cached
                    // profile values unchanged.
                    jumpToPage(LoginActivity.class);
                    finish();
                });
    }
}
