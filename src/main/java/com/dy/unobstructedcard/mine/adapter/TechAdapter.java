/*
 * Binds each tech list row with its title and an image that GlideUtils loads from the item's image
 * value.
 */
package com.dy.unobstructedcard.mine.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.TechListBean;

import java.util.List;

public class TechAdapter extends BaseQuickAdapter<TechListBean.ListBean, BaseViewHolder> {
    public TechAdapter(int layoutResId, List<TechListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TechListBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The place_holders resource is passed to GlideUtils together with the image value for
        // every row.
        GlideUtils.setImage(helper.getView(R.id.iv_content), R.mipmap.place_holders, item.getImage());
    }
}
