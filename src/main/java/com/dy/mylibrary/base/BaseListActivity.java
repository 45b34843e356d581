/*
 * Base list page built on BaseActivity. onCreate sets base_activity_list inside the title-bar
 * frame, finds the views and calls initView. initView first calls the subclass's initAdapter, then
 * wires the scroll listener, the load-more adapter and pull-to-refresh. The subclass's requestList
 * fetches data and reports back through requestSuccess or requestThrowable, which settle the
 * refresh spinner and the load-more footer.
 */
package com.dy.mylibrary.base;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.R;
import com.dy.mylibrary.utils.LogUtil;
import com.dy.mylibrary.view.CustomLoadMoreView;
import com.dy.mylibrary.view.EmptyView;
import com.dy.mylibrary.view.interfaces.AbstractVerticalScrollListener;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

/**
 * description: 列表页基类, BaseListFragment 的 activity 版
 * 布局为标题栏 + llHeader + 下拉刷新列表; 子类在 initAdapter 中设置标题和 adapter
 */
public abstract class BaseListActivity extends BaseActivity {

    RecyclerView recyclerView;
    /**
     * Must be assigned in initAdapter. If it is null, initBRVAH leaves the list without an adapter
     * and requestSuccess throws when it dereferences it.
     */
    public BaseQuickAdapter adapter;
    WaveSwipeRefreshLayout waveSwipeRefreshLayout;
    /**
     * 列表上方的头部
     */
    public LinearLayout llHeader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_list);
        recyclerView = findViewById(R.id.recyclerView);
        waveSwipeRefreshLayout = findViewById(R.id.waveSwipeRefreshLayout);
        llHeader = findViewById(R.id.ll_header);
        // The views are found before initView runs, because the listener and adapter setup use
        // them.
        initView();
    }

    @Override
    protected void initView() {
        // Must run before initBRVAH, which returns early while adapter is still null.
        initAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 只有列表到顶时才能下拉刷新
        recyclerView.addOnScrollListener(new AbstractVerticalScrollListener() {
            @Override
            public void onScrolledToTop() {
                // Refresh is re-enabled only at the top. Every other scroll event disables it, so
                // pulling down mid-list scrolls the list instead.
                waveSwipeRefreshLayout.setEnabled(true);
            }

            @Override
            public void onScrolledToBottom() {
                waveSwipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onScrolledUp() {
                waveSwipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onScrolledDown() {
                waveSwipeRefreshLayout.setEnabled(false);
            }
        });
        initBRVAH();
        initRefreshView();
    }

    public void initBRVAH() {
        if (adapter == null)
            return;
        adapter.openLoadAnimation(1);
        adapter.isFirstOnly(true);
        adapter.setNotDoAnimationCount(1);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Hides the load-more footer until the first requestSuccess or requestThrowable decides
        // the paging state.
        adapter.loadMoreEnd(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more passes (no loading dialog, not a refresh, keep existing data), so the
                // next page is appended.
                requestList(false, false, false);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(EmptyView.getEmptyView(0, this));
    }

    public void initRefreshView() {
        waveSwipeRefreshLayout.setWaveARGBColor(60, 0x25, 0x75, 255);
        int[] colors = {R.color.white};
        waveSwipeRefreshLayout.setShadowRadius(5);
        waveSwipeRefreshLayout.setColorSchemeResources(colors);
        waveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for a refresh that resets the existing data.
                requestList(false, true, true);
            }
        });
    }

    public void setRefresh(boolean isRefresh) {
        // Guarded because the subclass may call this before onCreate has found the layout.
        if (waveSwipeRefreshLayout != null)
            waveSwipeRefreshLayout.setRefreshing(isRefresh);
    }

    /**
     * 请求回调 传入总页数和当前页
     *
     * @param pageCount 总页数
     */
    public void requestSuccess(int pageCount, int page) {
        dismissProgressDialog();
        adapter.notifyDataSetChanged();
        setRefresh(false);
        // On the last page or beyond, loadMoreEnd(false) shows the end footer. Otherwise
        // loadMoreComplete lets the next scroll ask for more. For example, with pageCount 3, page
        // 3 ends paging and page 2 keeps it open.
        if (pageCount <= page) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 请求回调失败
     *
     * @param throwable 回调异常
     * @param errorMsg  回调错误信息
     */
    public void requestThrowable(Throwable throwable, String errorMsg) {
        adapter.notifyDataSetChanged();
        setRefresh(false);
        // Ends load more after a failure so that scrolling does not keep retrying. errorMsg is
        // then passed as the tag to requestFail.
        adapter.loadMoreEnd(false);

        requestFail(throwable, errorMsg);
    }

    /**
     * The time of the last call that passed the 90 ms check. It is updated even when the adapter
     * is still null.
     */
    private long lastTime = 0;

    /**
     * 刷新列表, 90ms 内的重复调用忽略
     */
    public void refreshList() {
        try {
            // For example, calls at 1000 ms and 1050 ms: the second is ignored. A call at 1095 ms
            // is accepted, because 95 is not under 90.
            if (System.currentTimeMillis() - lastTime < 90) {
                return;
            }
            lastTime = System.currentTimeMillis();
            if (adapter == null)
                return;
            requestList(false, true, true);
        } catch (Exception e) {
            LogUtil.e("刷新列表报错:", e.getMessage());
        }
    }

    protected abstract void initAdapter();

    /**
     * showLoading asks for the loading dialog, isRefresh marks a pull or refreshList, and
     * isResetData asks for the list to be replaced rather than appended.
     */
    protected abstract void requestList(boolean showLoading, boolean isRefresh, boolean isResetData);
}
