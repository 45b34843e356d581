/*
 * Shows a paged list of classes for the typeId passed through getInstance's arguments, with the
 * page counter reset on refresh and increased before each request. Results are appended to the
 * list the adapter holds, or replace it on refresh, and requestSuccess receives the server's total
 * together with the page just loaded. A click opens the detail screen with the item id and the
 * fixed type "培训课堂".
 */
package com.dy.unobstructedcard.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.activity.NewsInfoActivity;
import com.dy.unobstructedcard.home.adapter.NewsAdapter;
import com.dy.unobstructedcard.home.bean.InformationListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训课堂: 一个分类下的课堂列表, 点击进入课堂详情
 */
public class ClassListFragment extends BaseListFragment {
    private List<InformationListBean.ListBean> list;
    private String typeId;
    private int page = 0;

    /**
     * Use this factory instead of the constructor: initAdapter reads typeId from the arguments,
     * and without them getArguments() returns null and the read throws.
     */
    public static ClassListFragment getInstance(String typeId) {
        ClassListFragment fragment = new ClassListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapter() {
        // typeId is sent with every page request, so all pages come from the same category.
        typeId = getArguments().getString("typeId");
        list = new ArrayList<>();
        adapter = new NewsAdapter(R.layout.item_news, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id is read from the row at the clicked position of the list the adapter
                // shows.
                bundle.putString("id", list.get(position).getId());
                bundle.putString("type", "培训课堂");
                jumpToPage(NewsInfoActivity.class, bundle);
            }
        });

        // The first load runs once the adapter and its list exist.
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean isRefresh, boolean isResetData) {
        if (isRefresh) {
            // Reset so the increment below asks for page 1; each load-more then asks for the next
            // page.
            page = 0;
        }
        page++;

        MyHttp.postForm("information/listing")
                .add("page", page)//页码
                .add("typeId", typeId)
                .added("token", getToken())
                .asDataParser(InformationListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Called on every success, so it also closes a dialog that refreshes in other
                    // places may have opened.
                    dismissProgressDialog();
                    if (isRefresh) {
                        list.clear();
                    }
                    list.addAll(bean.getList());

                    // Passes the total page count and the page just loaded, e.g. 3 and 3 when the
                    // last page has arrived.
                    requestSuccess(bean.getPage(), page);
                }, e -> requestThrowable(e, "培训课堂-列表"));
    }
}
