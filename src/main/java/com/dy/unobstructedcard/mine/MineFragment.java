/*
 * Shows the signed-in user's profile screen and routes taps on it to other screens. initView sets
 * up a scroll listener that switches the status bar style, plus pull-to-refresh, then starts two
 * independent requests: initData fills the profile and balance labels, and getServiceInfo fills
 * the support phone. initData also caches the user's phone, real-name, bank-card, payment-password
 * and ID fields in MySPUtils. The wallet and card-management taps check cached real-name,
 * live-check and card flags before opening their screens. Any activity result runs initData again,
 * so the labels reload after returning from a screen.
 */
package com.dy.unobstructedcard.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.dy.mylibrary.base.BaseFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.mylibrary.view.warninget.Utils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.activity.PlanListActivity;
import com.dy.unobstructedcard.home.activity.ServiceActivity;
import com.dy.unobstructedcard.home.bean.UserInfoBean;
import com.dy.unobstructedcard.mall.activity.OrderListActivity;
import com.dy.unobstructedcard.mine.activity.AboutUsActivity;
import com.dy.unobstructedcard.mine.activity.AuthCardActivity;
import com.dy.unobstructedcard.mine.activity.AuthCenterActivity;
import com.dy.unobstructedcard.mine.activity.CardManagerActivity;
import com.dy.unobstructedcard.mine.activity.MemberCenterActivity;
import com.dy.unobstructedcard.mine.activity.MyBenefitActivity;
import com.dy.unobstructedcard.mine.activity.MyTeamActivity;
import com.dy.unobstructedcard.mine.activity.MyWalletActivity;
import com.dy.unobstructedcard.mine.activity.RealNameActivity;
import com.dy.unobstructedcard.mine.activity.SettingActivity;
import com.dy.unobstructedcard.mine.activity.SignRefreshActivity;
import com.dy.unobstructedcard.mine.activity.TechActivity;
import com.dy.unobstructedcard.mine.activity.UpLevelActivity;
import com.dy.unobstructedcard.mine.activity.UserInfoActivity;
import com.dy.unobstructedcard.mine.bean.ServiceBean;
import com.dy.unobstructedcard.start.LoginActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.rxjava.rxlife.RxLife;

/**
 * The view fields below are injected by ButterKnife.bind in onCreateView, so they are null until
 * that call has run.
 */
public class MineFragment extends BaseFragment {


    /**
     * 头像
     */
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    /**
     * 客服电话
     */
    @BindView(R.id.tv_ser_phone)
    TextView tvSerPhone;
    /**
     * Filled from the bean's level name on each successful profile load.
     */
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    /**
     * 用户名
     */
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * 用户ID
     */
    @BindView(R.id.tv_uid)
    TextView tvUid;
    /**
     * 昨日收益
     */
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    /**
     * 今日收益
     */
    @BindView(R.id.tv_today_benefit)
    TextView tvTodayBenefit;
    /**
     * 当前余额
     */
    @BindView(R.id.tv_now_benefit)
    TextView tvNowBenefit;
    /**
     * 冻结余额
     */
    @BindView(R.id.tv_frozen_benefit)
    TextView tvFrozenBenefit;
    /**
     * Visible only while the parsed level equals 1; hidden for any other level.
     */
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    /**
     * Holds the account money after formatting by ArithUtil.getSimpleCount, with no unit suffix.
     */
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    /**
     * Shows the red-packet count followed by the counter 个.
     */
    @BindView(R.id.tv_red_packet)
    TextView tvRedPacket;
    /**
     * Shows the points value formatted by ArithUtil.getSimpleCount with the suffix 个.
     */
    @BindView(R.id.tv_bean)
    TextView tvBean;
    /**
     * Shows the coupon count followed by the counter 张.
     */
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    /**
     * Its spinner is stopped in both the success and the error callbacks of initData, so a failed
     * refresh does not leave it spinning.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Also in the OnClick list, where it opens the sign-in screen.
     */
    @BindView(R.id.tv_sign)
    TextView tvSign;


    /**
     * Empty until getServiceInfo succeeds, then holds the same text shown in tvSerPhone.
     */
    private String phone = "";
    /**
     * Stays 0 until a profile load succeeds. After that it holds the parsed server level and is
     * passed to the member center as an extra.
     */
    private int level;
    @BindView(R.id.nsv)
    NestedScrollView nsv;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fields must be bound before initView or initData touch any of them.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // The listener runs on every scroll, but the status bar helper is called only on the
        // crossing cases handled inside it.
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only flips the status bar when a scroll crosses the 210dp line: moving down past it
                // switches to light mode, moving back up above it switches to dark. Scrolls that stay
                // on one side change nothing, so the helper is not called on every scroll event.
                if (scrollY > oldScrollY && scrollY > Utils.dp2px(getContext(), 210) && oldScrollY < Utils.dp2px(getContext(), 210)) {
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                } else if (scrollY < oldScrollY && scrollY < Utils.dp2px(getContext(), 210) && oldScrollY > Utils.dp2px(getContext(), 210)) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
                }
            }
        });
        // Sets the refresh spinner colour to the app's main colour resource.
        refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.app_main));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads only the user info. The support phone from
                // getServiceInfo is fetched once, in initView.
                initData();
            }
        });
        // The two requests run at the same time, and neither callback depends on the other's
        // result.
        initData();
        getServiceInfo();
    }

    @Override
    public void initData() {
        //获取用户信息
        if (StringUtils.isEmpty(tvUserName.getText().toString())) {
            showProgressDialog();
        }
        // Posts the stored token as a form field and parses the response data into a UserInfoBean.
        MyHttp.postForm("index/info_user")
                .added("token", getToken())
                .asDataParser(UserInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    refreshLayout.setRefreshing(false);
                    // These cached values are what onViewClicked later reads for its real-name and
                    // card checks. The live-check flag it also reads is not written here.
                    MySPUtils.getInstance(getContext()).setUserPhone(bean.getPhone());
                    MySPUtils.getInstance(getContext()).setRealNameAndId(bean.getRealname(), bean.getIdcard());
                    MySPUtils.getInstance(getContext()).setRealNameStatus(bean.getRealnameStatus());
                    MySPUtils.getInstance(getContext()).setCardStatus(bean.getBankStatus());
                    MySPUtils.getInstance(getContext()).setXhId(bean.getXhuserId());
                    // Stored as a boolean that is true only when the server string is exactly "1".
                    // Any other value, including "0", stores false.
                    MySPUtils.getInstance(getContext()).setPayPass("1".equals(bean.getPayPass()));
                    GlideUtils.setImage(ivAvatar,R.mipmap.icon_haed_default,bean.getImage());
                    tvLevelName.setText(bean.getLevelname());
                    tvUserName.setText(bean.getNickName());
                    tvUid.setText("UID：" + bean.getSysCode());
                    tvYesterday.setText(bean.getYesterdayMoney());
                    tvTodayBenefit.setText(bean.getDayMoney());
                    tvNowBenefit.setText(bean.getBonusMoney());
                    tvFrozenBenefit.setText(bean.getFreezeMoney());
                    // The level string must be a decimal integer. Otherwise parseInt throws, and
                    // the label updates after this line do not happen for that response.
                    level = Integer.parseInt(bean.getLevel());
                    // Example: level "1" shows the upgrade row; level "2" hides it.
                    llUp.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
                    tvAccountMoney.setText(ArithUtil.getSimpleCount(bean.getAccountMoney(), ""));
                    tvRedPacket.setText(bean.getRedCard() + "个");
                    tvBean.setText(ArithUtil.getSimpleCount(bean.getPoints(), "个"));
                    tvTicket.setText(bean.getCoupon() + "张");
                }, e -> {
                    refreshLayout.setRefreshing(false);
                    // Passes the error and a label for this request to the shared requestFail
                    // handler.
                    requestFail(e, "我的-获取用户信息");
                });
    }


    /**
     * 获取客服信息
     */
    private void getServiceInfo() {
        // Same token form-post pattern as initData, parsed into a ServiceBean.
        MyHttp.postForm("question/service")
                .added("token", getToken())
                .asDataParser(ServiceBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(serviceBean -> {
                    tvSerPhone.setText(serviceBean.getServiceTel());
                    phone = serviceBean.getServiceTel();
                }, e -> {
                    requestFail(e, "我的-获取客服信息");
                });
    }


    @OnClick({R.id.ll_des, R.id.ll_order, R.id.ll_wallet, R.id.ll_card_manage, R.id.ll_setting,
            R.id.ll_exit, R.id.ll_service_tel, R.id.ll_about, R.id.ll_order_wait, R.id.ll_order_wait2,
            R.id.ll_order_wait3, R.id.iv_team, R.id.ll_order_wait4, R.id.ll_benefit,R.id.ll_repayment_plan,R.id.iv_member,R.id.tv_sign,
            R.id.ll_user,R.id.ll_cer_center,R.id.tv_up_level})
    public void onViewClicked(View view) {
        // Each case opens a screen. Several cases pass true, 1, and onActivityResult reloads the
        // profile when such a screen returns.
        switch (view.getId()) {
            case R.id.ll_des:
                jumpToPage(TechActivity.class);
                break;
            case R.id.iv_team:          //团队
                jumpToPage(MyTeamActivity.class);
                break;
            case R.id.ll_benefit:       //我的权益
                jumpToPage(MyBenefitActivity.class, true, 1);
                break;
            case R.id.ll_order:         //全部订单
                jumpToPage(OrderListActivity.class);
                break;
            case R.id.ll_wallet:        //我的钱包
                // The three checks run in a fixed order and the first flag equal to "0" wins.
                // Example: real-name "1", live "0", card "0" shows only the face-check dialog. The
                // wallet opens only when none of the flags is "0".
                if (MySPUtils.getInstance(getContext()).getRealNameStatus().equals("0")) {
                    showRealName();
                    return;
                }
                if (MySPUtils.getInstance(getContext()).getLiveStatus().equals("0")) {
                    toLiveCheck();
                    return;
                }
                if(MySPUtils.getInstance(getContext()).getCardStatus().equals("0")){
                    showCard();
                    return;
                }
                jumpToPage(MyWalletActivity.class, true, 1);
                break;
            case R.id.ll_card_manage:   //卡管理
                // This uses the same three-step check as the wallet, with card management as the
                // final target.
                if (MySPUtils.getInstance(getContext()).getRealNameStatus().equals("0")) {
                    showRealName();
                    return;
                }
                if (MySPUtils.getInstance(getContext()).getLiveStatus().equals("0")) {
                    toLiveCheck();
                    return;
                }
                if(MySPUtils.getInstance(getContext()).getCardStatus().equals("0")){
                    showCard();
                    return;
                }
                jumpToPage(CardManagerActivity.class);
                break;
            case R.id.ll_cer_center:   //认证中心
                jumpToPage(AuthCenterActivity.class, true, 1);
                break;
            case R.id.ll_setting:       //设置
                jumpToPage(SettingActivity.class);
                break;
            case R.id.ll_exit:          //退出登录
                // The confirmation dialog reports the user's choice through the callback intent.
                // Only a callBack extra of "bind" logs the user out.
                new BindDialog(intent -> {
                    if ("bind".equals(intent.getStringExtra("callBack"))) {
                        // Local login data is cleared first. Then a local broadcast with action
                        // "finish" goes to listeners of "baseAction", and the login screen opens
                        // with toMain set.
                        MySPUtils.getInstance(getContext()).logout();
                        Intent finishAll = new Intent("baseAction");
                        finishAll.putExtra("action", "finish");
                        // Uses the application context's LocalBroadcastManager, so the broadcast
                        // stays inside this app.
                        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(finishAll);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("toMain", true);
                        jumpToPage(LoginActivity.class, bundle);
                    }
                }, getContext(), "退出登录？", "确定")
                        .setLifecycle(getLifecycle()).show();
                break;
            case R.id.ll_service_tel:   //客服
                jumpToPage(ServiceActivity.class);
                break;
            case R.id.ll_about:         //关于我们
                jumpToPage(AboutUsActivity.class);
                break;
            // The four pending-order shortcuts open the order list with position 1, 3, 4 or 5. The
            // all-orders entry sends no position.
            case R.id.ll_order_wait:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("position", 1);
                jumpToPage(OrderListActivity.class, bundle2);
                break;
            case R.id.ll_order_wait2:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("position", 3);
                jumpToPage(OrderListActivity.class, bundle3);
                break;
            case R.id.ll_order_wait3:
                Bundle bundle4 = new Bundle();
                bundle4.putInt("position", 4);
                jumpToPage(OrderListActivity.class, bundle4);
                break;
            case R.id.ll_order_wait4:
                Bundle bundle5 = new Bundle();
                bundle5.putInt("position", 5);
                jumpToPage(OrderListActivity.class, bundle5);
                break;
            case R.id.ll_repayment_plan:         //还款计划
                jumpToPage(PlanListActivity.class);
                break;
            case R.id.iv_member:                //会员中心
                // Sends the level from the last successful load, which is 0 if none has completed
                // yet.
                Bundle bundle = new Bundle();
                bundle.putInt("level",level);
                jumpToPage(MemberCenterActivity.class,bundle,true,1);
                break;
            case R.id.tv_sign:                //签到
                jumpToPage(SignRefreshActivity.class,true,1);
                break;
            case R.id.ll_user:                //个人信息
                jumpToPage(UserInfoActivity.class,true,1);
                break;
            case R.id.tv_up_level:
                jumpToPage(UpLevelActivity.class,true,1);
                break;
        }
    }



    /**
     * Prompts for real-name verification and opens RealNameActivity only when the dialog returns
     * "bind".
     */
    private void showRealName() {
        new BindDialog(new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                if ("bind".equals(intent.getStringExtra("callBack"))) {
                    jumpToPage(RealNameActivity.class);
                }
            }
        }, getContext(), "未实名认证", "前往认证")
                .setLifecycle(getLifecycle()).show();
    }

    /**
     * Prompts for the face-recognition check and sends the user to the certification center when
     * the dialog returns "bind".
     */
    private void toLiveCheck() {
        new BindDialog(new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                if ("bind".equals(intent.getStringExtra("callBack"))) {
                    jumpToPage(AuthCenterActivity.class);
                }
            }
        }, getContext(), "未进行人脸识别检测", "前往认证")
                .setLifecycle(getLifecycle()).show();
    }

    /**
     * Prompts for bank-card verification and opens AuthCardActivity only when the dialog returns
     * "bind".
     */
    private void showCard() {
        new BindDialog(new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                if ("bind".equals(intent.getStringExtra("callBack"))) {
                    jumpToPage(AuthCardActivity.class);
                }
            }
        }, getContext(), "未银行卡认证", "前往认证")
                .setLifecycle(getLifecycle()).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every result, whatever the request code, result code or data, so any
        // returning screen refreshes the cached flags and labels.
        initData();
    }
}
