/*
 * Binds message rows in two modes chosen by setNotice. Notice mode shows a fixed "点击查看详情~" prompt
 * in place of the content and always passes false for v_status. Message mode shows the content and
 * sets the v_status flag from the item's isRead field.
 */
package com.dy.unobstructedcard.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.MessageListBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<MessageListBean.ListBean, BaseViewHolder> {
    /**
     * convert reads this each time a row is bound, so rows already on screen keep the old mode
     * until they are rebound.
     */
    private boolean isNotice = false;
    public NoticeAdapter(int layoutResId, List<MessageListBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageListBean.ListBean item) {
        holder.setText(R.id.tv_time, item.getAdd_time());
        holder.setText(R.id.tv_title, item.getTitle());

        if (isNotice) {
            holder.setText(R.id.tv_content, "点击查看详情~");
            holder.setGone(R.id.v_status, false);
        } else {
            holder.setText(R.id.tv_content, item.getContent());
            // The comparison is on strings: only "0" takes the true branch, and a null isRead
            // falls to the else branch without throwing.
            if ("0".equals(item.getIsRead())) {
                holder.setGone(R.id.v_status, true);
            } else {
                holder.setGone(R.id.v_status, false);
            }
        }

    }
}
