/*
 * Binds sign-in reward days, marking each day against a count supplied from outside through
 * setCount.
 */
package com.dy.unobstructedcard.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.SignInfoBean;

import java.util.List;

public class SignBenefitAdapter extends BaseQuickAdapter<SignInfoBean.NumListBean, BaseViewHolder> {
    /**
     * Defaults to 0, so every day numbered above 0 shows the _n icon until setCount is called.
     */
    private int count;

    /**
     * Setting the count does not rebind rows already on screen; the adapter must be notified
     * before their icons change.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public SignBenefitAdapter(int layoutResId, List<SignInfoBean.NumListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInfoBean.NumListBean item) {
        // With count 3, day 3 gets the _s icon and day 4 gets the _n icon, because only days
        // greater than count use _n.
        helper.setText(R.id.tv_days, "第" + item.getDay() + "天")
                .setText(R.id.tv_benefit, "+" + item.getNum())
                .setImageResource(R.id.iv_status, item.getDay() > count ? R.mipmap.fortunella_venosa_n : R.mipmap.fortunella_venosa_s);

    }
}
