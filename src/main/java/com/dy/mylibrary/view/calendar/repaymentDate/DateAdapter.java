/*
 * Binds DateBean cells to the day layout: blank cells get empty text, and the text color and
 * background follow select first, then enable.
 */
package com.dy.mylibrary.view.calendar.repaymentDate;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.mylibrary.R;

import java.util.List;

/**
 * description: 还款日期日历; 选中的日期为蓝底白字, 不可选的为灰字
 */
public class DateAdapter extends BaseQuickAdapter<DateBean, BaseViewHolder> {

    public DateAdapter(List<DateBean> data) {
        super(R.layout.item_calendar_day, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DateBean item) {
        helper.setText(R.id.tv_day, item.isShow() ? String.valueOf(item.getDay()) : "");
        // select wins over enable, so a selected cell is white on the highlight background even
        // when it is not enabled.
        helper.setTextColor(R.id.tv_day, item.isSelect() ? Color.WHITE
                : item.isEnable() ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
        // 0 removes the background from a recycled cell that was selected before.
        helper.setBackgroundRes(R.id.tv_day, item.isSelect() ? R.drawable.bg_calendar_day : 0);
    }
}
