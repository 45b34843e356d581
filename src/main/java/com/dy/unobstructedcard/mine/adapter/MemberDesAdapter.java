/*
 * Binds each membership level info row by putting the item's value into tv_rate and its name into
 * tv_des, with no other formatting or state.
 */
package com.dy.unobstructedcard.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.LevelListBean;

import java.util.List;

public class MemberDesAdapter extends BaseQuickAdapter<LevelListBean.LevelInfoBean, BaseViewHolder> {
    public MemberDesAdapter(int layoutResId, List<LevelListBean.LevelInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelListBean.LevelInfoBean item) {

        helper.setText(R.id.tv_rate, item.getValue())
                .setText(R.id.tv_des, item.getName());
    }
}
