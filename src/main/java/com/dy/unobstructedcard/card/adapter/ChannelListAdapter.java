/*
 * Fills each channel row with the channel's name and description. The layout is chosen by the
 * caller and must contain tv_channel_name and tv_channel_des; no other ChannelListBean value is
 * shown.
 */
package com.dy.unobstructedcard.card.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.bean.ChannelListBean;

import java.util.List;

/**
 * 通道适配器
 * */
public class ChannelListAdapter extends BaseQuickAdapter<ChannelListBean, BaseViewHolder> {
    public ChannelListAdapter(int layoutResId, List<ChannelListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ChannelListBean bean) {
        holder.setText(R.id.tv_channel_name,bean.getChannelName());
        holder.setText(R.id.tv_channel_des,bean.getChannelInfo());
    }
}
