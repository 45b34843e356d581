/*
 * Fills a goods cell from a GoodsListBean entry: name, coin bonus, sale price, struck-through
 * market price, sales count, and a cover image loaded through GlideUtils.
 */
package com.dy.unobstructedcard.mall.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.bean.GoodsListBean;

import java.util.List;

public class MallGoodsAdapter extends BaseQuickAdapter<GoodsListBean.ListBean, BaseViewHolder> {
    public MallGoodsAdapter(int layoutResId, @Nullable List<GoodsListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.ListBean item) {
        helper.setVisible(R.id.cv_root,true);
        // Values are concatenated without number formatting; for example, pointsPrice 20 and
        // goodsPrice 9.9 show "+20金币" and "￥9.9".
        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_gold_bean, "+" + item.getPointsPrice() + "金币")
                .setText(R.id.tv_price, "￥" + item.getGoodsPrice())
                .setText(R.id.tv_old_price, "￥" + item.getMarketPrice())
                .setText(R.id.tv_sell_num, "已售" + item.getSaleNum());
        TextView tv = helper.getView(R.id.tv_old_price);
        // setFlags replaces the paint's flag set with the strike-through flag, which draws a line
        // through the market price.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        GlideUtils.setImage(helper.getView(R.id.iv_title), item.getGoodsImage());
    }
}
