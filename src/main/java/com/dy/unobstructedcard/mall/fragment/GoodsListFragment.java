/*
 * Shows a paged grid of mall goods for one type, optionally filtered by a search key. requestList
 * posts to goods/listing for 16 items per page, appends the results to the list the
 * MallGoodsAdapter displays, and passes the page counter to the base class's requestSuccess.
 * Tapping an item opens GoodsInfoActivity with request code 1, and a result code 1 from it reloads
 * the list. A clearing reload with no key also posts a "mall" refresh event on EventBus.
 */
package com.dy.unobstructedcard.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.message.MessageWrap;
import com.dy.mylibrary.view.LoadMoreView;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.activity.GoodsInfoActivity;
import com.dy.unobstructedcard.mall.adapter.MallGoodsAdapter;
import com.dy.unobstructedcard.mall.bean.GoodsListBean;
import com.dy.unobstructedcard.view.SpaceItemDecoration;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsListFragment extends BaseListFragment {

    private GridLayoutManager gridLayoutManager;
    /**
     * Page number to send next: a clearing request sets it to 1, and each successful response
     * advances it by one.
     */
    private int page = 0;
    /**
     * type comes from the "type" argument set in getInstance; key stays null until setKey is
     * called.
     */
    private String key, type;
    private List<GoodsListBean.ListBean> list;

    public static GoodsListFragment getInstance(String type) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the search key and asks the base class to reload the list with it.
     */
    public void setKey(String key) {
        this.key = key;
        refreshList();
    }

    @Override
    protected void initAdapter() {
        type = getArguments().getString("type");
        list = new ArrayList<>();
        adapter = new MallGoodsAdapter(R.layout.item_goods, list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps on a position with no backing item, for example after the list has
                // just been cleared.
                if (list.size() <= position) return;
                Bundle bundle = new Bundle();
                bundle.putInt("id", list.get(position).getId());
                jumpToPage(GoodsInfoActivity.class, bundle, true, 1);
            }
        });
        // The progress dialog is shown only when the base-class isShow flag is set; the success
        // handler dismisses it.
        if (isShow) {
            showProgressDialog();
        }
    }

    @Override
    public void initBRVAH() {
        super.initBRVAH();
        // The grid starts with one column; the response handlers switch it to two columns when
        // items exist and back to one when the list is empty.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        getRecyclerView().setLayoutManager(gridLayoutManager);
        getRecyclerView().addItemDecoration(new SpaceItemDecoration(5));
        adapter.setLoadMoreView(new LoadMoreView());
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean clear, boolean isResetData) {
        // A clearing request empties the list at once, before the response arrives, and restarts
        // from page 1.
        if (clear) {
            page = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            // Only an unfiltered reload posts the "mall" refresh event, so a search does not
            // trigger it.
            if (StringUtils.isEmpty(key)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("action", "refresh");
                MessageWrap messageWrap = MessageWrap.getInstance("mall", map);
                EventBus.getDefault().post(messageWrap);
            }
        }
        MyHttp.postForm("goods/listing")
                .add("limit", 16)
                .add("key", key)
                .add("type", type)
                .add("page", page)
                .added("token", getToken())
                .asDataParser(GoodsListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    // Clears again on success, so a clearing request ends with only this
                    // response's items.
                    if (clear) {
                        list.clear();
                    }
                    // page is advanced before requestSuccess, so it receives the next page number;
                    // for example, the first load sends page 1 and then passes 2 along with the
                    // server's page data.
                    page++;
                    list.addAll(bean.getList());
                    if (list.size() > 0)
                        gridLayoutManager.setSpanCount(2);
                    else
                        gridLayoutManager.setSpanCount(1);
                    requestSuccess(bean.getPage(), page);
                }, throwable -> {
                    // On failure the list is emptied and the grid drops to one column before the
                    // base class handles the error.
                    list.clear();
                    gridLayoutManager.setSpanCount(1);
                    requestThrowable(throwable, "商品列表");
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used when opening GoodsInfoActivity; result code 1 from
        // that screen triggers a reload.
        if (requestCode == 1 && resultCode == 1) {
            refreshList();
        }
    }
}
