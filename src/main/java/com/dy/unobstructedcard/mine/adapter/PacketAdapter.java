/*
 * Binds each red packet row in three steps. The background comes from the use and expiry flags,
 * the condition and amount text from the packet type, and the validity text from the end date
 * string.
 */
package com.dy.unobstructedcard.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.RedPackageListBean;

import java.util.List;

public class PacketAdapter extends BaseQuickAdapter<RedPackageListBean.ListBean, BaseViewHolder> {
    public PacketAdapter(int layoutResId, List<RedPackageListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPackageListBean.ListBean item) {

        // A used packet (is_use 1) gets state5 whatever is_time holds. An unused one gets state6
        // when is_time is 0 and state4 otherwise.
        if (item.getIs_use() == 1) {
            helper.setBackgroundRes(R.id.ll_bg,R.mipmap.state5);
        } else {

            if (item.getIs_time() == 0) {
                helper.setBackgroundRes(R.id.ll_bg,R.mipmap.state6);

            } else {
                helper.setBackgroundRes(R.id.ll_bg,R.mipmap.state4);

            }

        }

        // With type 1, condition 100 and num 10, the row shows "满100元减" and "￥10". Any other type
        // shows the repayment text, with num per 万, such as "5/万".
        if (item.getType() == 1) {
            helper.setText(R.id.tv_condition, "满" + item.getCondition_num() + "元减")
                    .setText(R.id.tv_money, "￥" + item.getNum());

        } else {
            helper.setText(R.id.tv_condition, "还款优惠专属红包")
                    .setText(R.id.tv_money, item.getNum() + "/万");

        }
        // Any end string containing "0000" is shown as permanently valid instead of a start-to-end
        // range. A null end here throws NullPointerException.
        if (item.getEnd().contains("0000")) {
            helper.setText(R.id.tv_validity, "有效期：永久有效");
        } else {
            helper.setText(R.id.tv_validity, item.getStart() + "到" + item.getEnd());
        }
    }
}
