/*
 * Shows a paged list of coupons from cash/coupon for a type fixed when the fragment is created,
 * and opens a target screen when an unused coupon is tapped. getInstance stores the type in the
 * arguments, and initAdapter reads it back before building the list and adapter and starting the
 * first load. requestList sends the same type with every page and merges each response into the
 * shared list.
 */
package com.dy.unobstructedcard.mine.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.RepaymentTypeActivity;
import com.dy.unobstructedcard.home.bean.RedPackageListBean;
import com.dy.unobstructedcard.mall.MallActivity;
import com.dy.unobstructedcard.mine.adapter.PacketAdapter;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class PacketListFragment extends BaseListFragment {
    private List<RedPackageListBean.ListBean> list;
    private String type;//1:商城; 2:还款
    private int page = 0;

    /**
     * Putting type into the arguments Bundle lets Android hand it back when it recreates the
     * fragment. initAdapter reads getArguments() without a null check, so the fragment must be
     * created through this method.
     */
    public static PacketListFragment getInstance(String type) {
        PacketListFragment fragment = new PacketListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapter() {
        // type is read here rather than at construction, because the arguments are attached only
        // after the constructor has run.
        type = getArguments().getString("type");
        list = new ArrayList<>();
        adapter = new PacketAdapter(R.layout.item_packet, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with is_use 0 navigate: type "1" opens MallActivity and type "2" opens
                // RepaymentTypeActivity. Every other case, including any row whose is_use is not
                // 0, ignores the tap.
                if (list.get(position).getIs_use() == 0 && "1".equals(type)) {
                    jumpToPage(MallActivity.class);
                }else if(list.get(position).getIs_use() == 0 && "2".equals(type)){
                    jumpToPage(RepaymentTypeActivity.class);
                }
            }
        });

        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean isRefresh, boolean isResetData) {
        // A refresh resets page so that page 1 is sent; load-more continues from the last page
        // requested.
        if (isRefresh) {
            page = 0;
        }
        page++;

        MyHttp.postForm("cash/coupon")
                .add("page", page)//页码
                .add("type", type)
                .added("token", getToken())
                .asDataParser(RedPackageListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();

                    // Old rows are cleared only when a refresh response arrives, so the previous
                    // coupons stay visible while the request runs.
                    if (isRefresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }

                    list.addAll(bean.getList());

                    // Passes the server's page value together with the local counter;
                    // BaseListFragment decides from these whether loading continues.
                    requestSuccess(bean.getPage(), page);
                }, e -> requestThrowable(e, "我的红包"));
    }
}
