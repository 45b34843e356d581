/*
 * Shows a paged list fetched from point/listing, filtered by a classify type, on top of the list
 * flow of BaseListFragment. initAdapter creates the list and the adapter that shares it, then
 * starts the first load. setType stores a new filter and reloads. requestList advances a page
 * counter, and its response handler merges each page into the shared list.
 */
package com.dy.unobstructedcard.mine.fragment;

import com.dy.mylibrary.base.BaseListFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.adapter.BeanAdapter;
import com.dy.unobstructedcard.mine.bean.GoldListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class BeanListFragment extends BaseListFragment {
    private List<GoldListBean.ListBean> list;
    private String type = "0";
    private int page = 0;

    @Override
    protected void initAdapter() {
        list = new ArrayList<>();
        adapter = new BeanAdapter(R.layout.item_bean, list);

        refreshList();
    }

    /**
     * The type field is read by requestList when it builds the next request, so it has to be
     * stored before refreshList is called. The response handler writes into list and adapter, so
     * this must not run before initAdapter has created them.
     */
    public void setType(String type) {
        this.type = type;

        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean isRefresh, boolean isResetData) {
        // A refresh resets page to 0 so that the increment below sends page 1. A load-more keeps
        // the old value: after pages 1 and 2 have loaded, the next call sends 3.
        if (isRefresh) {
            page = 0;
        }
        page++;

        MyHttp.postForm("point/listing")
                .add("page", page)//页码
                .add("classify", type)
                .added("token", getToken())
                .asDataParser(GoldListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();

                    // Old rows are removed only when the refresh response arrives. The previous
                    // list therefore stays visible while the request is in flight.
                    if (isRefresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }

                    list.addAll(bean.getList());

                    // Passes both the page value reported by the server and the local counter.
                    // Deciding whether more pages remain is left to BaseListFragment.
                    requestSuccess(bean.getPage(), page);
                }, e -> requestThrowable(e, "我的积分"));
    }
}
