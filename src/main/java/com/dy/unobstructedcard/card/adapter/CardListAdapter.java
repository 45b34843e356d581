/*
 * Binds each saved credit card to one list row: the bank logo through GlideUtils, the bank name,
 * the card number passed through ArithUtil.hintBank, the statement amount with a ￥ prefix, and the
 * statement and repayment days with 日 appended. BaseQuickAdapter calls convert for every row it
 * binds, so the bold paint is set again on each bind.
 */
package com.dy.unobstructedcard.card.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.bean.CreditListBean;

import java.util.List;

/**
 * 我的信用卡列表适配器
 * */
public class CardListAdapter extends BaseQuickAdapter<CreditListBean.ListBean, BaseViewHolder> {

    public CardListAdapter(int layoutResId, List<CreditListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CreditListBean.ListBean bean) {
        GlideUtils.setImage(holder.getView(R.id.iv_bank_logo),bean.getLogo());
        holder.setText(R.id.tv_bank_name,bean.getBank_name());
        holder.setText(R.id.tv_card_num,ArithUtil.hintBank(bean.getBank_num()));
        holder.setText(R.id.tv_statement_date,bean.getStatement_date()+"日");
        holder.setText(R.id.tv_statement_money,"￥"+bean.getMoney());
        holder.setText(R.id.tv_repayment_date,bean.getRepayment_date()+"日");
        ((TextView)holder.getView(R.id.tv_statement_date)).getPaint().setFakeBoldText(true);
        ((TextView)holder.getView(R.id.tv_statement_money)).getPaint().setFakeBoldText(true);
        ((TextView)holder.getView(R.id.tv_repayment_date)).getPaint().setFakeBoldText(true);
        // Registers the repayment button for child clicks, so a tap goes to the host's
        // item-child-click listener and is not handled here.
        holder.addOnClickListener(R.id.tv_repayment);
    }
}
