/*
 * Binds each points record row. convert picks a sign for the points amount from the points type,
 * then fills in the validity end time after a fixed label, the description and the add time.
 */
package com.dy.unobstructedcard.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.GoldListBean;

import java.util.List;

public class BeanAdapter extends BaseQuickAdapter<GoldListBean.ListBean, BaseViewHolder> {
    public BeanAdapter(int layoutResId, List<GoldListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldListBean.ListBean item) {
        // Only the string "2" gets a minus sign, so type "2" with 5 points shows "-5". Any other
        // type, including null, gets a plus; the constant-first equals keeps a null type from
        // throwing.
        if ("2".equals(item.getPointsType())) {
            helper.setText(R.id.tv_count, "-" + item.getAffectPoints());
        } else {
            helper.setText(R.id.tv_count, "+" + item.getAffectPoints());
        }
        helper.setText(R.id.tv_use_time, "有效期至：" + item.getEnd_time())
                .setText(R.id.tv_type, item.getInfo())
                .setText(R.id.tv_time, item.getAdd_time());
    }
}
