/*
 * Fills each news row from an InformationListBean.ListBean. The add time, title and type name go
 * into text views, and the image value is handed to GlideUtils.setImage for iv_title. Nothing is
 * derived; each field maps straight to one view.
 */
package com.dy.unobstructedcard.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.InformationListBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<InformationListBean.ListBean, BaseViewHolder> {
    public NewsAdapter(int layoutResId, List<InformationListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InformationListBean.ListBean item) {
        holder.setText(R.id.tv_date, item.getAdd_time());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_label, item.getTypename());

        GlideUtils.setImage(holder.getView(R.id.iv_title), item.getImage());
    }
}
