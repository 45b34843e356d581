/*
 * Binds each team category card. It bolds the title, shows the member count with a 人 suffix, sets
 * the name and description, then picks one of six backgrounds from the item's index string.
 */
package com.dy.unobstructedcard.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.TeamBean;

import java.util.List;

public class TeamDesAdapter extends BaseQuickAdapter<TeamBean, BaseViewHolder> {


    public TeamDesAdapter(int layoutResId, List<TeamBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        // The bold is applied through the Paint on every bind and never reset.
        tv_title.getPaint().setFakeBoldText(true);
        // The count is joined as returned, so 12 shows as "12人".
        helper.setText(R.id.tv_num, item.getNum()+"人");
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_des, item.getDes());
        // Switching on a null String throws NullPointerException, so index must be set. Indexes
        // "0" to "5" map to bg_myteamuser1 to bg_myteamuser6. Any other value sets no background,
        // so a recycled row keeps its previous one.
        String index = item.getIndex();
        switch (index) {
            case "0":
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.bg_myteamuser1);

                break;
            case "1":
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.bg_myteamuser2);

                break;
            case "2":
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.bg_myteamuser3);

                break;
            case "3":
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.bg_myteamuser4);

                break;
            case "4":
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.bg_myteamuser5);

                break;
            case "5":
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.bg_myteamuser6);

                break;
        }
    }
}
