/*
 * Loads the support contact details when the screen opens and keeps the phone number in a field,
 * which the phone row's click handler depends on. If that load has not succeeded yet, a click
 * shows a toast and retries the load instead of dialing; otherwise a confirmation dialog reports
 * back and the number is handed to the dialer. The chat and message rows only open their own
 * screens.
 */
package com.dy.unobstructedcard.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.ServiceBean;
import com.rxjava.rxlife.RxLife;

/**
 * 客服中心: 智能客服, 客服留言, 客服电话和微信 (question/service); 点击电话确认后拨打
 */
public class ServiceActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    /**
     * Null until question/service succeeds, and set only in that success callback.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        // ButterKnife.bind must run before initView, because the request's success callback writes
        // to tvPhone and tvWechat.
        initView();
    }

    @Override
    protected void initView() {
        initTitle("客服中心");
        getServiceInfo();
    }

    /**
     * 获取客服信息
     */
    private void getServiceInfo() {
        // The dialog is dismissed only in the success path here; the failure path is left to
        // requestFail.
        showProgressDialog();
        MyHttp.postForm("question/service")
                .added("token", getToken())
                .asDataParser(ServiceBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(serviceBean -> {
                    dismissProgressDialog();
                    // Cached so the phone click can dial without asking the server again.
                    phone = serviceBean.getServiceTel();
                    tvPhone.setText(phone);
                    tvWechat.setText(serviceBean.getServiceWechat());
                }, e -> requestFail(e, "客服中心-获取客服信息"));
    }

    @OnClick({R.id.ll_smart_chat, R.id.ll_leaving_message, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_smart_chat:
                jumpToPage(SmartChatActivity.class);
                break;
            case R.id.ll_leaving_message:
                jumpToPage(LeavingMessageActivity.class);
                break;
            case R.id.ll_phone:
                // StringUtils.isEmpty treats both null (not loaded, or load failed) and an empty
                // number from the server as missing.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("获取客服电话失败，请稍后再试");
                    // Retries the load so that a later click can succeed without reopening the
                    // screen.
                    getServiceInfo();
                    return;
                }
                new BindDialog(new TJCallBack() {
                    @Override
                    public void callBack(Intent intent) {
                        // The dialog reports confirmation through an intent whose callBack extra
                        // is "bind"; any other value does nothing here.
                        if ("bind".equals(intent.getStringExtra("callBack"))) {
                            // 只打开拨号盘并填好号码
                            Intent dial = new Intent(Intent.ACTION_DIAL);
                            // ACTION_DIAL, unlike ACTION_CALL, needs no CALL_PHONE permission.
                            dial.setData(Uri.parse("tel:" + phone));
                            startActivity(dial);
                        }
                    }
                }, getContext(), phone, "呼叫").setLifecycle(getLifecycle()).show();
                break;
        }
    }
}
