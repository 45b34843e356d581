/*
 * Fills each row of a share-target list, turning the item strings "1" to "4" into an icon and the
 * labels 微信, 朋友圈, QQ and QQ空间.
 */
package com.dy.unobstructedcard.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dy.unobstructedcard.R;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ShareAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Item text is first mapped to an index from 0 to 3. Any other string leaves pos at -1,
        // which matches no case below, so neither the icon nor the name is set for that row.
        int pos=-1;
        switch (item){
            case "1":
                pos=0;
                break;
            case "2":
                pos=1;
                break;
            case "3":
                pos=2;
                break;
            case "4":
                pos=3;
                break;
        }
        switch (pos){
            case 0:
                helper.setImageResource(R.id.iv_icon,R.mipmap.icon_wechat1);
                helper.setText(R.id.tv_name,"微信");
                break;
            case 1:
                helper.setImageResource(R.id.iv_icon,R.mipmap.icon_circlefriends);
                helper.setText(R.id.tv_name,"朋友圈");
                break;
            case 2:
                helper.setImageResource(R.id.iv_icon,R.mipmap.icon_qq1);
                helper.setText(R.id.tv_name,"QQ");
                break;
            case 3:
                helper.setImageResource(R.id.iv_icon,R.mipmap.icon_qzone);
                helper.setText(R.id.tv_name,"QQ空间");
                break;
        }
    }




}
