/*
 * Shows the repayment channels returned by the server, keeping only those whose status is "1".
 * Tapping a channel opens CardListActivity with that channel's code and type in a Bundle. The list
 * is requested once adapter setup finishes, and each request replaces the whole list.
 */
package com.dy.unobstructedcard.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseListActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.adapter.ChannelListAdapter;
import com.dy.unobstructedcard.card.bean.ChannelListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义还款通道
 */
public class RepaymentChannelActivity extends BaseListActivity {
    /**
     * Backs the adapter; requestList clears and refills this same instance.
     */
    private List<ChannelListBean> list;

    @Override
    protected void initAdapter() {
        initTitle("自定义还款通道");
        list = new ArrayList<>();
        adapter = new ChannelListAdapter(R.layout.item_repayment_channel, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Both the channel code and its type are passed on so the card list knows which
                // channel was chosen.
                bundle.putString("channel", list.get(position).getChannel());
                bundle.putString("channelType", list.get(position).getChannelType());
                jumpToPage(CardListActivity.class, bundle);
            }
        });

        // The first load starts only after the adapter and click handler exist.
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean isRefresh, boolean isResetData) {
        showProgressDialog();
        MyHttp.postForm("channel/listing").added("token", getToken())
                .asDataListParser(ChannelListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    dismissProgressDialog();
                    list.clear();
                    for (ChannelListBean bean : response) {
                        // Channels with any status other than "1" are dropped, so an all-disabled
                        // response leaves the list empty.
                        if("1".equals(bean.getChannelStatus())){
                            list.add(bean);
                        }
                    }
                    requestSuccess(0, 0);
                }, e -> {
                    requestFail(e, "代还通道列表");
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only defers to the base class; this page adds no result handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
