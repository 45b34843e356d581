/*
 * Shows one paged list that switches between two endpoints according to isNotice, with a single
 * list backing the adapter. initAdapter builds the tab header, wires item clicks and tab changes,
 * then loads the first page; requestList moves the page counter and appends or replaces rows; read
 * swaps one row for the server's copy. The click handler, the tab listener and the request
 * callbacks all read isNotice and page, so any load must start only after isNotice has been set
 * for the current tab.
 */
package com.dy.unobstructedcard.home.activity;

import android.os.Bundle;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.mylibrary.base.BaseListActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.common.web.WebViewActivity3;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.adapter.NoticeAdapter;
import com.dy.unobstructedcard.home.bean.MessageListBean;
import com.google.android.material.tabs.TabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: "公告" 和 "消息" 两个标签, "position" 选中标签 (0 公告, 1 消息)。
 * 点击公告打开详情页; 点击未读消息标为已读 (首页返回时重新获取未读数)。
 */
public class NoticeListActivity extends BaseListActivity {
    /**
     * Owned by this activity and handed to the adapter, so every change here must be followed by a
     * notify call on the adapter.
     */
    private List<MessageListBean.ListBean> list = new ArrayList<>();
    /**
     * Number of the last page requested, where 0 means none yet.
     */
    private int page = 0;
    /**
     * True for the notice tab; it decides the endpoint, the adapter mode and what a click does.
     */
    private boolean isNotice;

    @Override
    protected void initAdapter() {
        initTitle("消息中心");
        // A missing extra defaults to 0, so the notice tab opens unless position 1 is passed.
        isNotice = getIntent().getIntExtra("position", 0) == 0;
        XTabLayout tab = new XTabLayout(this, null);
        // The second addTab argument selects the tab, and exactly one of the two ends up selected,
        // matching isNotice.
        tab.addTab(tab.newTab().setText("公告"), isNotice);
        tab.addTab(tab.newTab().setText("消息"), !isNotice);
        llHeader.addView(tab);

        adapter = new NoticeAdapter(R.layout.item_notice, list);
        ((NoticeAdapter) adapter).setNotice(isNotice);
        // position indexes the same list the adapter shows, so list.get(position) is the clicked
        // row.
        adapter.setOnItemClickListener((a, view, position) -> {
            MessageListBean.ListBean item = list.get(position);
            if (isNotice) {
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());
                // A notice opens as a web page whose URL is built from the base URL and the notice
                // id.
                bundle.putString("url", MyHttp.baseUrl + "notice/info?id=" + item.getId());
                jumpToPage(WebViewActivity3.class, bundle);
            } else if ("0".equals(item.getIsRead())) {
                read(position);
            }
        });
        // The listener is attached after both tabs are added, so the initial selection does not
        // cause a second load alongside the one at the end of this method.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                // 切换标签时先清空列表, 再按新的模式加载
                isNotice = t.getPosition() == 0;
                ((NoticeAdapter) adapter).setNotice(isNotice);
                // Clearing before the request keeps rows from the previous tab from showing, or
                // being clicked, under the new mode.
                list.clear();
                adapter.notifyDataSetChanged();
                showProgressDialog();
                refreshList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
        // First load for the starting tab; the progress dialog is dismissed in the success
        // callback.
        showProgressDialog();
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean refresh, boolean isResetData) {
        if (refresh) {
            // Refresh restarts from zero so that the increment below requests page 1.
            page = 0;
        }
        // For example, a refresh asks for page 1, and each later load-more asks for 2, 3 and so
        // on; the server's total page count is passed with this number to requestSuccess.
        page++;
        MyHttp.postForm(isNotice ? "notice/listing" : "message/listing")
                .add("page", page)
                .added("token", getToken())
                .asDataParser(MessageListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    // On refresh, old rows stay on screen until the new page arrives and then are
                    // replaced; a load-more only appends.
                    if (refresh) {
                        list.clear();
                    }
                    list.addAll(bean.getList());
                    requestSuccess(bean.getPage(), page);
                }, throwable -> requestThrowable(throwable, "消息中心"));
    }

    /**
     * 查看消息, 服务端标为已读后返回该消息
     */
    private void read(int position) {
        // The server marks the message as read and returns it, so no separate read-status request
        // is needed.
        MyHttp.postForm("message/info")
                .add("id", list.get(position).getId())
                .added("token", getToken())
                .asDataParser(MessageListBean.ListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Replacing the row in place means the updated isRead shows on redraw, and a
                    // second click on that row no longer triggers a request.
                    list.set(position, bean);
                    adapter.notifyDataSetChanged();
                }, throwable -> requestFail(throwable, "消息中心-查看消息"));
    }
}
