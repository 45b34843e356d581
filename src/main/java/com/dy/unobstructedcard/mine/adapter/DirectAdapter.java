/*
 * Binds each direct team member row. The phone passes through ArithUtil.splitPhone, and the level,
 * registration time and a UID label are set. The real-name status then picks both the status text
 * and its colour.
 */
package com.dy.unobstructedcard.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.TeamListBean;

import java.util.List;

public class DirectAdapter extends BaseQuickAdapter<TeamListBean.ListBean, BaseViewHolder> {
    public DirectAdapter(int layoutResId, List<TeamListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamListBean.ListBean item) {
        helper.setText(R.id.tv_phone, ArithUtil.splitPhone(item.getPhone()))
                .setText(R.id.tv_level, item.getLevelname())
                .setText(R.id.tv_time, item.getRegTime())
                .setText(R.id.tv_uid, "UID：" + item.getSysCode());

        // Only status 1 counts as verified; every other value, including 0, gets the unverified
        // text with the font_66 colour. Each branch sets both text and colour, so a recycled row
        // never keeps the colour of the other state.
        if (item.getRealnameStatus() == 1) {
            helper.setText(R.id.tv_status, "已认证");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.app_main_t));
        } else {
            helper.setText(R.id.tv_status, "未认证");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.font_66));
        }
    }
}
