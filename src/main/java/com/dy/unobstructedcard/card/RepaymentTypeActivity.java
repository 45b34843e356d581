/*
 * Lets the user pick a repayment mode and opens the next screen with a bundle of extras. Smart
 * repayment goes straight to CardListActivity with empty channel values. A custom channel first
 * goes to RepaymentChannelActivity.
 */
package com.dy.unobstructedcard.card;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dy.mylibrary.base.BaseActivity;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.activity.CardListActivity;
import com.dy.unobstructedcard.card.activity.RepaymentChannelActivity;

/**
 * 选择还款方式: 智能还款进入信用卡列表, 自定义还款先选择还款通道
 */
public class RepaymentTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_type);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("选择还款方式");
    }

    @OnClick({R.id.ll_smart, R.id.ll_channel})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_smart://智能还款
                bundle.putBoolean("smart", true);
                // Empty strings are put rather than leaving the extras absent, so CardListActivity
                // passes blanks instead of null to its fragment.
                bundle.putString("channel", "");
                bundle.putString("channelType", "");
                jumpToPage(CardListActivity.class, bundle);
                break;
            case R.id.ll_channel://自定义还款通道
                bundle.putBoolean("isSmart", false);
                jumpToPage(RepaymentChannelActivity.class, bundle);
                break;
        }
    }
}
