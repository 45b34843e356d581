/*
 * Binds each benefit record row with its description, its affected money after a yuan sign, and
 * its add time. convert has no branches, so every field is set on every bind.
 */
package com.dy.unobstructedcard.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.BenefitListBean;

import java.util.List;

public class BenefitAdapter extends BaseQuickAdapter<BenefitListBean.ListBean, BaseViewHolder> {

    public BenefitAdapter(int layoutResId, List<BenefitListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BenefitListBean.ListBean item) {
        // The amount is joined to the sign as returned, with no rounding or formatting here, so
        // 12.5 shows as "￥12.5".
        helper.setText(R.id.tv_type, item.getInfo())
                .setText(R.id.tv_money, "￥" + item.getAffectMoney())
                .setText(R.id.tv_time, item.getAdd_time());

    }
}
