/*
 * Draws each repayment plan as a card: a status label with its own colour, a cancel action only
 * while the plan is running, the bank with the card ending from ArithUtil.getBankEnding, amounts
 * with a ￥ prefix, and a total fee worked out on the device. Rows are reused, so every status
 * branch sets the cancel button's visibility again and does not rely on a default.
 */
package com.dy.unobstructedcard.card.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.bean.PlanListBean;

import java.util.List;

public class PlanListAdapter extends BaseQuickAdapter<PlanListBean.ListBean, BaseViewHolder> {
    public PlanListAdapter(int layoutResId, List<PlanListBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, PlanListBean.ListBean bean) {
        // A status outside 0 to 3 matches no case and leaves the status text, colour and cancel
        // button as the row's last bind set them.
        switch (bean.getStatus()){
            case 0://取消
                holder.setGone(R.id.tv_cancel, false);
                holder.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.font_66));
                holder.setText(R.id.tv_status,"已取消");
                break;
            case 1://进行中
                holder.setGone(R.id.tv_cancel, true);
                // The button is registered for child clicks only in the branch that also shows it,
                // so the host's item-child-click listener handles the cancel.
                holder.addOnClickListener(R.id.tv_cancel);
                holder.setText(R.id.tv_cancel,"取消计划");
                holder.setText(R.id.tv_status,"进行中");
                holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.app_main_t));
                break;
            case 2://完成
                holder.setGone(R.id.tv_cancel, false);
                holder.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.font_33));
                holder.setText(R.id.tv_status,"已完成");
                break;
            case 3://失败
                holder.setGone(R.id.tv_cancel, false);
                // This is a hard-coded ARGB colour rather than a colour resource like the other
                // branches.
                holder.setTextColor(R.id.tv_status,Color.parseColor("#FFD34A35"));
                holder.setText(R.id.tv_status,"已失败");
                break;
        }
        GlideUtils.setImage(holder.getView(R.id.iv_bank_logo),bean.getLogo());
        holder.setText(R.id.tv_bank,bean.getBank_name()+"("+ ArithUtil.getBankEnding(bean.getBank_num())+")");
        holder.setText(R.id.tv_repayment_money,"￥"+bean.getRepayment_money());
        holder.setText(R.id.tv_has_repayment_money,"￥"+bean.getHas_repayment_money());
        holder.setText(R.id.tv_min_money,"￥"+bean.getMin_money());
        // Adds the two fee strings as floats before formatting, so "10.04" and "1.00" give 11.04.
        // Float.parseFloat throws if either string is null or not a number, so both fields must
        // hold numeric text.
        holder.setText(R.id.tv_tot_fee,"￥"+ArithUtil.formatNum(Float.parseFloat(bean.getFee_money())+Float.parseFloat(bean.getFrequency_money())));
        holder.setText(R.id.tv_time,bean.getAdd_time());
    }
}
