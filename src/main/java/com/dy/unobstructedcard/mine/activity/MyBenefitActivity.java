/*
 * Shows the user's earnings summary with a record list below it. initView places a
 * BenefitListFragment with money type "1", then initData posts the token to index/info_user. A
 * successful reply refreshes several locally stored user values through MySPUtils and fills the
 * four amount labels. Tapping ll_info opens MyBenefitListActivity, but only if at least 500 ms
 * have passed since the last accepted tap.
 */
package com.dy.unobstructedcard.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.UserInfoBean;
import com.dy.unobstructedcard.mine.fragment.BenefitListFragment;
import com.rxjava.rxlife.RxLife;

public class MyBenefitActivity extends BaseActivity {

    @BindView(R.id.tv_yesterday_benefit)
    TextView tvYesterdayBenefit;
    @BindView(R.id.tv_today_benefit)
    TextView tvTodayBenefit;
    @BindView(R.id.tv_now_benefit)
    TextView tvNowBenefit;
    @BindView(R.id.tv_frozen_benefit)
    TextView tvFrozenBenefit;

    /**
     * Time of the last accepted tap on ll_info, in milliseconds. Starting at 0 lets the first tap
     * through.
     */
    private long toInfoTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_benefit);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("我的收益");
        BenefitListFragment benefitListFragment = new BenefitListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, benefitListFragment).commit();
        // commit() schedules the transaction rather than running it at once, so setMoneyType
        // reaches the fragment before it is attached.
        benefitListFragment.setMoneyType("1");

        initData();
    }

    public void initData() {
        // RxLife.asOnMain delivers results on the main thread and ties the subscription to this
        // activity's lifecycle, so the callbacks may touch views.
        MyHttp.postForm("index/info_user").added("token", getToken()).asDataParser(UserInfoBean.class)
                .as(RxLife.asOnMain(this)).subscribe(userInfoBean -> {
            dismissProgressDialog();
            // The same reply updates the stored phone, real-name and id, verification status, card
            // status and xhId, in addition to the labels.
            MySPUtils.getInstance(getContext()).setUserPhone(userInfoBean.getPhone());
            MySPUtils.getInstance(getContext()).setRealNameAndId(userInfoBean.getRealname(), userInfoBean.getIdcard());
            MySPUtils.getInstance(getContext()).setRealNameStatus(userInfoBean.getRealnameStatus());
            MySPUtils.getInstance(getContext()).setCardStatus(userInfoBean.getBankStatus());
            MySPUtils.getInstance(getContext()).setXhId(userInfoBean.getXhuserId());
            tvYesterdayBenefit.setText(userInfoBean.getYesterdayMoney());
            tvTodayBenefit.setText(userInfoBean.getDayMoney());
            tvNowBenefit.setText(userInfoBean.getBonusMoney());
            tvFrozenBenefit.setText(userInfoBean.getFreezeMoney());
        }, throwable -> {
            requestFail(throwable, "我的收益-获取用户信息");
        });
    }

    @OnClick(R.id.ll_info)
    public void onViewClicked() {
        // Taps less than 500 ms apart are dropped. If a tap is accepted at 1000 ms, a tap at 1300
        // ms is ignored and a tap at 1600 ms opens the page again.
        if (System.currentTimeMillis() - toInfoTime > 500) {
            toInfoTime = System.currentTimeMillis();
            jumpToPage(MyBenefitListActivity.class);
        }
    }
}
