/*
 * Binds ChatBean rows into item_chat. The time view is toggled one way for the first row and the
 * other way for every later row. isKefu decides whether the message text goes into tv_service or
 * tv_person, and the two views' setGone flags are always set opposite to each other.
 */
package com.dy.unobstructedcard.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.ChatBean;

import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {
    public ChatAdapter(int layoutResId, List<ChatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatBean item) {
        // This uses the holder's layout position at bind time, so only the row currently at the
        // top is treated differently.
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.tv_time, true);
        } else {
            holder.setGone(R.id.tv_time, false);
        }
        holder.setText(R.id.tv_time, item.getTime());
        if (item.isKefu()) {
            holder.setGone(R.id.tv_person, false);
            holder.setGone(R.id.tv_service, true);
            holder.setText(R.id.tv_service, item.getMsg());
        } else {
            holder.setGone(R.id.tv_person, true);
            holder.setGone(R.id.tv_service, false);
            holder.setText(R.id.tv_person, item.getMsg());
        }
    }
}
