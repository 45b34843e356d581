/*
 * Shows tutorials page by page from tech/listing, and a tap opens the item's image in
 * PhotoViewActivity under the key "url". initAdapter builds the adapter over the shared list and
 * starts the first load with refreshList. requestList moves page forward and appends each answer,
 * then hands requestSuccess the server's page count and the page just loaded.
 */
package com.dy.unobstructedcard.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseListActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.common.PhotoViewActivity;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.adapter.TechAdapter;
import com.dy.unobstructedcard.mine.bean.TechListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用教程: paged tutorials, each a title and an image; tapping one shows its image full screen.
 */
public class TechActivity extends BaseListActivity {
    /**
     * Backs the adapter, and item clicks index into it by position, so it must hold exactly what
     * the adapter shows.
     */
    private List<TechListBean.ListBean> list;
    /**
     * Last page requested; 0 means none yet, so the first request sends page 1.
     */
    private int page = 0;

    @Override
    protected void initAdapter() {
        initTitle("使用教程");
        list = new ArrayList<>();
        adapter = new TechAdapter(R.layout.item_tech, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("url", list.get(position).getImage());
                jumpToPage(PhotoViewActivity.class, bundle);
            }
        });
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean refresh, boolean isResetData) {
        // A refresh restarts at page 1: page drops to 0 and the increment below makes it 1.
        // Without a refresh, page 2 becomes 3.
        if (refresh) {
            page = 0;
        }
        page++;
        showProgressDialog();
        MyHttp.postForm("tech/listing")
                .add("page", page)
                .added("token", getToken())
                .asDataParser(TechListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    dismissProgressDialog();
                    // The old items are cleared only after the new page arrives, so a refresh that
                    // fails keeps the old list on screen.
                    if (refresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    list.addAll(r.getList());
                    requestSuccess(r.getPage(), page);
                }, e -> requestThrowable(e, "使用教程"));
    }
}
