/*
 * Shows one image per ShareListBean.ListBean in iv_img and binds no text. GlideUtils.setImage
 * receives R.mipmap.img_invited_default together with the item's image.
 */
package com.dy.unobstructedcard.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.ShareListBean;

import java.util.List;

public class ShareImgAdapter extends BaseQuickAdapter<ShareListBean.ListBean, BaseViewHolder> {
    public ShareImgAdapter(int layoutResId, List<ShareListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareListBean.ListBean item) {
        GlideUtils.setImage(holder.getView(R.id.iv_img), R.mipmap.img_invited_default, item.getImage());
    }
}
