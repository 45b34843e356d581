/*
 * Lists the preview steps of a plan being set up, each shown as pending consumption or pending
 * repayment with its time and amount. When channel is "xh", consumption rows also get a two-step
 * picker: a category button, and once a category name is present, a merchant button. Both are
 * registered as child clicks for the host's listener. The adapter only renders the mccName and
 * merName the bean already holds, and every branch resets text, colour, background and arrow,
 * because rows are reused.
 */
package com.dy.unobstructedcard.card.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.bean.PreviewPlanBean;

import java.util.List;

/**
 * 设置计划时，预览的消费适配器->添加了子项点击 为设定是否填写商户、所属品类；
 * */
public class PlanPreAdapter extends BaseQuickAdapter<PreviewPlanBean.PlanBean, BaseViewHolder> {
    /**
     * Compared with "xh" inside convert. It is read at bind time, so a change only affects rows
     * bound after it, and a null value turns the pickers off.
     */
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public PlanPreAdapter(int layoutResId, List<PreviewPlanBean.PlanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PreviewPlanBean.PlanBean bean) {
        // The type is compared as a string here; any value other than "1", null included, is shown
        // as a repayment.
        if("1".equals(bean.getRepayment_item_type())){
            holder.setImageResource(R.id.iv_type, R.mipmap.icon_waitingpayment);
            holder.setText(R.id.tv_status,"待消费");
        }else {
            holder.setImageResource(R.id.iv_type, R.mipmap.icon_pendingrepayment);
            holder.setText(R.id.tv_status,"待还款");
        }
        holder.setText(R.id.tv_time,bean.getRepayment_time());
        holder.setText(R.id.tv_money,"￥"+bean.getRepayment_money());
        if("xh".equals(channel)&&"1".equals(bean.getRepayment_item_type())){
            holder.setVisible(R.id.ll_mcc,true);
            holder.setVisible(R.id.tv_mcc,true);
            holder.addOnClickListener(R.id.tv_mcc);
            holder.addOnClickListener(R.id.tv_mer);
            // With no category, the merchant button stays hidden, so a merchant can't be picked
            // before a category. The category button shows a prompt in the main colour with a down
            // arrow.
            if(StringUtils.isEmpty(bean.getMccName())){
                holder.setGone(R.id.tv_mer, false);
                holder.setText(R.id.tv_mcc,"请选择消费类型");
                holder.setTextColor(R.id.tv_mcc,mContext.getResources().getColor(R.color.app_main_t));
                holder.setBackgroundRes(R.id.tv_mcc,R.drawable.bg_main_stroke);
                ((TextView)holder.getView(R.id.tv_mcc)).setCompoundDrawablesWithIntrinsicBounds(null,null,
                        mContext.getResources().getDrawable(R.mipmap.icon_arrow_down),null);
            }else {
                // Once a category is set, it is shown in grey with no arrow, and the merchant
                // button appears with the same prompt-or-value styling.
                holder.setText(R.id.tv_mcc,bean.getMccName());
                holder.setTextColor(R.id.tv_mcc, mContext.getResources().getColor(R.color.font_66));
                holder.setBackgroundRes(R.id.tv_mcc,R.drawable.bg_99_stroke);
                ((TextView)holder.getView(R.id.tv_mcc)).setCompoundDrawablesWithIntrinsicBounds(null,null,
                        null,null);
                holder.setGone(R.id.tv_mer, true);
                if(StringUtils.isEmpty(bean.getMerName())){
                    holder.setText(R.id.tv_mer,"请选择消费商户");
                    holder.setTextColor(R.id.tv_mer,mContext.getResources().getColor(R.color.app_main_t));
                    holder.setBackgroundRes(R.id.tv_mer,R.drawable.bg_main_stroke);
                    ((TextView)holder.getView(R.id.tv_mer)).setCompoundDrawablesWithIntrinsicBounds(null,null,
                            mContext.getResources().getDrawable(R.mipmap.icon_arrow_down),null);
                }else {
                    holder.setText(R.id.tv_mer,bean.getMerName());
                    holder.setTextColor(R.id.tv_mer, mContext.getResources().getColor(R.color.font_66));
                    holder.setBackgroundRes(R.id.tv_mer,R.drawable.bg_99_stroke);
                    ((TextView)holder.getView(R.id.tv_mer)).setCompoundDrawablesWithIntrinsicBounds(null,null,
                            null,null);
                }
            }
        }else {
            // Repayment rows, and every row when the channel is not "xh", collapse the whole
            // picker container with GONE.
            holder.setGone(R.id.ll_mcc,false);
        }

    }
}
