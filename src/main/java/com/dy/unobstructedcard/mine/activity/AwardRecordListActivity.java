/*
 * Paged list of the user's prize-draw records, built on BaseListActivity, which calls initAdapter
 * and then requestList for each load.
 */
package com.dy.unobstructedcard.mine.activity;

import com.dy.mylibrary.base.BaseListActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.adapter.AwardRecordAdapter;
import com.dy.unobstructedcard.mine.bean.LuckDrawListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class AwardRecordListActivity extends BaseListActivity {
    /**
     * Shared with the adapter; each response is appended to this same instance.
     */
    private List<LuckDrawListBean.ListBean> list = new ArrayList<>();
    private int page = 0;

    @Override
    protected void initAdapter() {
        initTitle("中奖记录");
        adapter = new AwardRecordAdapter(R.layout.item_award_record, list);
        // The dialog shown here is dismissed by the first successful response.
        showProgressDialog();
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean refresh, boolean isResetData) {
        // A refresh resets page to 0 and clears the list before the request, so the increment
        // below asks for page 1.
        if (refresh) {
            page = 0;
            list.clear();
            adapter.notifyDataSetChanged();
        }
        page++;
        MyHttp.postForm("Luckdraw/myrecord")
                .add("page", page)
                .added("token", getToken())
                .asDataListParser(LuckDrawListBean.ListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    dismissProgressDialog();
                    // New rows are appended after the earlier pages; the list is only cleared by a
                    // refresh.
                    list.addAll(r);
                    requestSuccess(1, page);
                }, e -> requestThrowable(e, "我的积分"));
    }
}
