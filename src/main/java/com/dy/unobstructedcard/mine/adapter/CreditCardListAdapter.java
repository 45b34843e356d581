/*
 * Binds each credit card row. It loads the bank logo through GlideUtils, masks the card number
 * with ArithUtil.hintBank, and shows the statement day, the statement amount and the repayment
 * day. It bolds three text fields and registers delete and edit views for child clicks. Those
 * clicks reach whatever item-child click listener is set on the adapter.
 */
package com.dy.unobstructedcard.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.bean.CreditListBean;

import java.util.List;

public class CreditCardListAdapter extends BaseQuickAdapter<CreditListBean.ListBean, BaseViewHolder> {


    public CreditCardListAdapter(int layoutResId, List<CreditListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditListBean.ListBean item) {

        GlideUtils.setImage(helper.getView(R.id.iv_bank_logo), item.getLogo());
        helper.setText(R.id.tv_bank_name, item.getBank_name());


        helper.setText(R.id.tv_card_num, ArithUtil.hintBank(item.getBank_num()));
        // The statement and repayment values are printed with a 日 suffix, so 5 shows as "5日".
        helper.setText(R.id.tv_statement_date, item.getStatement_date() + "日");
        helper.setText(R.id.tv_statement_money, "￥" + item.getMoney());
        helper.setText(R.id.tv_repayment_date, item.getRepayment_date() + "日");

        // The bold is set on the TextView's Paint on every bind and is never cleared, so each
        // recycled row keeps it.
        TextView tv_statement_date = helper.getView(R.id.tv_statement_date);
        tv_statement_date.getPaint().setFakeBoldText(true);

        TextView tv_statement_money = helper.getView(R.id.tv_statement_money);
        tv_statement_money.getPaint().setFakeBoldText(true);

        TextView tv_repayment_date = helper.getView(R.id.tv_repayment_date);
        tv_repayment_date.getPaint().setFakeBoldText(true);

        // Both ids send clicks to the adapter's item-child click listener with the row position,
        // so that listener must tell delete from edit by the clicked view's id.
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.tv_edit);
    }
}
