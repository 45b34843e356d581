/*
 * Binds one order row. From the numeric status it picks the status text, its colour, and which
 * action buttons in the bottom bar are shown. It then fills the goods, order-number, coin and
 * price fields, bolds three labels, and loads the goods image. The pay and confirm buttons are
 * registered for child clicks only for statuses 0 and 3, so the hosting list receives those taps
 * only on rows in those states.
 */
package com.dy.unobstructedcard.mall.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.bean.OrderListBean;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {
    public OrderAdapter(int layoutResId, @Nullable List<OrderListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean item) {
        // Status codes match the tabs in the order list: 0 awaiting payment, 1 awaiting shipment,
        // 3 awaiting receipt, 4 cancelled, 5 completed. Any other value, such as 2, leaves the
        // visibility and status text the recycled row already had.
        switch (item.getStatus()) {
            case 0:
                // Unpaid orders show the bottom bar with the pay button and hide the confirm
                // button.
                helper.setGone(R.id.fl_bottom, true);
                helper.setGone(R.id.tv_pay, true);
                helper.setGone(R.id.tv_confirm, false);
                helper.addOnClickListener(R.id.tv_pay);
                helper.setText(R.id.tv_status, "待付款");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.app_main_t));
                break;
            case 1:
                // Hides the whole bottom bar; tv_confirm is left untouched, so it keeps its
                // earlier state inside the hidden bar.
                helper.setGone(R.id.fl_bottom, false);
                helper.setGone(R.id.tv_pay, false);
                helper.setText(R.id.tv_status, "待发货");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.app_main_t));
                break;
            case 3:
                // Awaiting receipt: the bar shows only the confirm button, which is wired for
                // clicks.
                helper.setGone(R.id.fl_bottom, true);
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_confirm, true);
                helper.addOnClickListener(R.id.tv_confirm);
                helper.setText(R.id.tv_status, "待收货");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.app_main_t));
                break;
            case 4:
                // Cancelled and completed orders hide the bar and use the grey font_66 colour
                // instead of app_main_t.
                helper.setGone(R.id.fl_bottom, false);
                helper.setText(R.id.tv_status, "已取消");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.font_66));
                break;
            case 5:
                helper.setGone(R.id.fl_bottom, false);
                helper.setText(R.id.tv_status, "已完成");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.font_66));
                break;
        }

        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_order_no, item.getOrderNo())
                .setText(R.id.tv_gold_bean, item.getTotalPoints() + "个")
                .setText(R.id.tv_price, "￥" + item.getGoodsPrice())
                .setText(R.id.tv_old_price, "￥" + item.getMarketPrice())
                .setText(R.id.tv_money, "￥" + item.getReal_money())
                .setText(R.id.tv_bean, "+" + item.getTotalPoints() + "金币")
                .setText(R.id.tv_num, "x" + item.getGoodsNum());
        TextView name = helper.getView(R.id.tv_name);
        // Fake bold is applied through the paint on each bind, to the name, the quantity and the
        // paid amount.
        name.getPaint().setFakeBoldText(true);
        TextView tvnum = helper.getView(R.id.tv_num);
        tvnum.getPaint().setFakeBoldText(true);
        TextView money = helper.getView(R.id.tv_money);
        money.getPaint().setFakeBoldText(true);


        GlideUtils.setImage(helper.getView(R.id.iv_goods), item.getGoodsImage());
    }
}
