/*
 * Binds each award record row in a BaseQuickAdapter list. convert fills in the goods name, the
 * order number after a fixed label, and the add time, then turns the numeric status into a status
 * label. The row layout passed to the constructor must contain every view id that convert sets.
 */
package com.dy.unobstructedcard.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.LuckDrawListBean;

import java.util.List;

public class AwardRecordAdapter extends BaseQuickAdapter<LuckDrawListBean.ListBean, BaseViewHolder> {
    /**
     * BaseQuickAdapter inflates layoutResId for each row and calls convert with the matching
     * element of data.
     */
    public AwardRecordAdapter(int layoutResId, List<LuckDrawListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawListBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_order_no, "订单号：" + item.getOrderNo())
                .setText(R.id.tv_time, item.getAdd_time());
        // Status codes 0, 1 and 4 have a label; any other code clears the one a recycled row showed.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.tv_status, "处理中");
                break;
            case 1:
                helper.setText(R.id.tv_status, "已发货");
                break;
            case 4:
                helper.setText(R.id.tv_status, "已完成");
                break;
            default:
                helper.setText(R.id.tv_status, "");
                break;
        }
    }
}
