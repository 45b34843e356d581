/*
 * Shows a paged list from team/listing_money, filtered by both type and moneyType, and opens a
 * detail screen for a tapped row. initAdapter builds the list, the adapter and the click handler,
 * then starts the first load. setType changes its filter and reloads, while setMoneyType only
 * stores its value for the next request.
 */
package com.dy.unobstructedcard.mine.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.activity.MyBenefitInfoActivity;
import com.dy.unobstructedcard.mine.adapter.BenefitAdapter;
import com.dy.unobstructedcard.mine.bean.BenefitListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class BenefitListFragment extends BaseListFragment {
    private List<BenefitListBean.ListBean> list;
    private String moneyType = "0";
    private String type = "0";
    private int page = 0;

    @Override
    protected void initAdapter() {
        list = new ArrayList<>();
        adapter = new BenefitAdapter(R.layout.item_benefit, list);

        // The click looks up the row by position in the fragment's own list, which is the same
        // instance the adapter shows. The row's int id is passed under "id" to
        // MyBenefitInfoActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", list.get(position).getId());
                jumpToPage(MyBenefitInfoActivity.class, bundle);
            }
        });
        refreshList();
    }

    public String getMoneyType() {
        return moneyType;
    }

    /**
     * Unlike setType, this does not reload. A new moneyType takes effect only on the next request,
     * so set it before setType to apply both changes in one request.
     */
    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setType(String type) {
        this.type = type;
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean isRefresh, boolean isResetData) {
        // A refresh resets page to 0 so that page 1 is sent. Otherwise the counter carries on, so
        // the third load-more after a refresh sends 4.
        if (isRefresh) {
            page = 0;
        }
        page++;
        // The dialog is shown before every request and dismissed in the success handler. Errors go
        // to requestFail.
        showProgressDialog();
        MyHttp.postForm("team/listing_money")
                .add("page", page)//页码
                .add("classify", type)
                .add("moneyType", moneyType)
                .added("token", getToken())
                .asDataParser(BenefitListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();

                    // Clearing and notifying happen only when a refresh response arrives. This
                    // keeps old rows visible during loading and keeps the adapter in step before
                    // the new rows are appended.
                    if (isRefresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }

                    list.addAll(bean.getList());

                    requestSuccess(bean.getPage(), page);
                }, e -> requestFail(e, "我的收益"));
    }
}
