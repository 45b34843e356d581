/*
 * Hosts CardListFragment in fl_content, passing it the channel, the channel type and the smart
 * flag read from the launch intent. The flag also picks the title.
 */
package com.dy.unobstructedcard.card.activity;

import android.os.Bundle;

import com.dy.mylibrary.base.BaseActivity;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.fragment.CardListFragment;

/**
 * 选择还款信用卡: 承载 CardListFragment, 传入通道编码、通道类型和是否智能还款
 */
public class CardListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        initView();
    }

    @Override
    protected void initView() {
        // False when the extra is absent, which gives the plain card-selection title.
        boolean smart = getIntent().getBooleanExtra("smart", false);
        initTitle(smart ? "智能还款" : "选择信用卡");
        // The channel extras are passed as read, and are null when the caller did not put them.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, CardListFragment.getInstance(getIntent().getStringExtra("channel"),
                        getIntent().getStringExtra("channelType"), smart))
                .commit();
    }
}
