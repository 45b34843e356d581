/*
 * Shows one line per plan step, with the icon and status wording picked from the step's type and
 * status codes, then its run time and its amount with a ￥ prefix.
 */
package com.dy.unobstructedcard.card.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.bean.PlanInfoBean;

import java.util.List;

/**
 * 方案明细适配器
 * */
public class PlanItemAdapter extends BaseQuickAdapter<PlanInfoBean.PlanBean, BaseViewHolder> {

    public PlanItemAdapter(int layoutResId, List<PlanInfoBean.PlanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlanInfoBean.PlanBean bean) {
        String type = "消费";
        // Type 1 keeps the consumption wording; any other value, not only 2, is shown as a
        // repayment and changes both the icon and the word.
        if(1==bean.getType()){
            holder.setImageResource(R.id.iv_type, R.mipmap.icon_waitingpayment);
        }else {
            holder.setImageResource(R.id.iv_type, R.mipmap.icon_pendingrepayment);
            type = "还款";
        }
        // Statuses 0 to 3 build pending, running, success or failure text around the type word, so
        // type 2 with status 3 gives 还款失败. Any other status matches no case and sets no text, so
        // the view keeps its previous content.
        switch (bean.getStatus()){
            case 0:
                holder.setText(R.id.tv_status,"待"+type);
                break;
            case 1:
                holder.setText(R.id.tv_status,type+"中");
                break;
            case 2:
                holder.setText(R.id.tv_status,type+"成功");
                break;
            case 3:
                holder.setText(R.id.tv_status,type+"失败");
                break;
        }
        holder.setText(R.id.tv_time,bean.getRun_time());
        holder.setText(R.id.tv_money,"￥"+bean.getMoney());
    }
}
