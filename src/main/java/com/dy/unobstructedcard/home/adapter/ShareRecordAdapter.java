/*
 * Lists invite records. Each row shows the registration time after the "注册时间：" label, and the
 * phone number after it has passed through ArithUtil.hintPhone.
 */
package com.dy.unobstructedcard.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.ShareRecordBean;

import java.util.List;

public class ShareRecordAdapter extends BaseQuickAdapter<ShareRecordBean.ListBean, BaseViewHolder> {
    public ShareRecordAdapter(int layoutResId, List<ShareRecordBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareRecordBean.ListBean item) {
        holder.setText(R.id.tv_time, "注册时间：" + item.getRegTime());
        // The row shows whatever hintPhone returns, not the raw getPhone value.
        holder.setText(R.id.tv_phone, ArithUtil.hintPhone(item.getPhone()));
    }
}
