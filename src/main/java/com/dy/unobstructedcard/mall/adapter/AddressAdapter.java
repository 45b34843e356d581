/*
 * Binds each address entry to a list row with name, phone and address text and a default marker,
 * and registers three views whose taps go to the adapter's child-click listener.
 */
package com.dy.unobstructedcard.mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.AddressListBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressListBean.ListBean, BaseViewHolder> {
    public AddressAdapter(int layoutResId, @Nullable List<AddressListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean.ListBean item) {
        // In this adapter library, setGone(id, true) makes the view visible, so the default marker
        // shows only when is_default equals 1.
        helper.setGone(R.id.tv_default, item.getIs_default()==1);
        helper.setText(R.id.tv_name, item.getRealname())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_address, item.getAddress());
        // The owning screen tells these taps apart by view id in its item-child click listener.
        helper.addOnClickListener(R.id.ll_address).addOnClickListener(R.id.tv_del).addOnClickListener(R.id.tv_edit);
    }
}
