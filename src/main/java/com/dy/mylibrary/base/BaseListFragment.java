/*
 * Abstract list-screen fragment that inflates a RecyclerView inside a wave pull-to-refresh layout,
 * sets up a quick adapter with load-more and an empty view, and sends both gestures to the
 * subclass's requestList. When initView runs, the subclass's initAdapter must assign adapter
 * before initBRVAH attaches it, because initBRVAH does nothing while adapter is null. After a
 * request, the subclass reports back through requestSuccess or requestThrowable, which stop the
 * refresh spinner and set the load-more state.
 */
package com.dy.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public abstract class BaseListFragment extends BaseFragment {

    RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    WaveSwipeRefreshLayout waveSwipeRefreshLayout;
    public View vTop;
    /**
     * Passed to EmptyView.getEmptyView in initBRVAH, so setEmptyTag only takes effect if it is
     * called before initView runs.
     */
    private int emptyTag = 0;
    /**
     * True only between onResume and onPause.
     */
    public boolean isShow = false;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setWaveSwipeRefreshLayout(WaveSwipeRefreshLayout waveSwipeRefreshLayout) {
        this.waveSwipeRefreshLayout = waveSwipeRefreshLayout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These lookups replace anything set earlier through setRecyclerView or
        // setWaveSwipeRefreshLayout.
        View view = inflater.inflate(R.layout.base_fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        waveSwipeRefreshLayout = view.findViewById(R.id.waveSwipeRefreshLayout);
        vTop = view.findViewById(R.id.v_top);

        return view;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void initView(View view) {
        // Must come first: with a null adapter, initBRVAH returns early and the list never gets an
        // adapter.
        initAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only the onScrolledToTop callback re-enables pull-to-refresh, and every other scroll
        // event disables it, so a downward drag in mid-list scrolls instead of refreshing.
        recyclerView.addOnScrollListener(new AbstractVerticalScrollListener() {
            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                waveSwipeRefreshLayout.setEnabled(true);
            }

            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                waveSwipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
                waveSwipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                waveSwipeRefreshLayout.setEnabled(false);
            }
        });
        initBRVAH();
        initRefreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    public void setEmptyTag(int emptyTag) {
        this.emptyTag = emptyTag;
    }

    public void initBRVAH() {
        if (adapter == null)
            return;
        // Animation settings; the load-more view is also marked ended before the listener is
        // attached.
        adapter.openLoadAnimation(1);
        adapter.isFirstOnly(true);
        adapter.setNotDoAnimationCount(1);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.loadMoreEnd(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page without a reset, while pull-to-refresh passes
                // true for both isRefresh and isResetData.
                requestList(false, false, false);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(EmptyView.getEmptyView(emptyTag, getContext()));
    }

    public void initRefreshView() {
        waveSwipeRefreshLayout.setWaveARGBColor(60, 0x25, 0x75, 255);
        int[] colors = {R.color.white};
        waveSwipeRefreshLayout.setShadowRadius(5);
        waveSwipeRefreshLayout.setColorSchemeResources(colors);
        waveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same arguments as refreshList, so a pull and a programmatic refresh reset the
                // data in the same way.
                requestList(false, true, true);
            }
        });
    }

    public void setRefresh(boolean isRefresh) {
        // Null check lets this run before onCreateView has found the layout.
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
        // Redraws with whatever data the subclass already placed in the adapter, then hides the
        // spinner.
        adapter.notifyDataSetChanged();
        setRefresh(false);
        // A page counts as the last one unless pageCount is larger than page. With pageCount 3,
        // page 3 ends loading, while page 2 keeps load-more open.
        if (pageCount <= page) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 请求回调失败
     * @param throwable 回调异常
     * @param errorMsg 回调错误信息
     */
    public void requestThrowable(Throwable throwable, String errorMsg) {
        // Ends load-more on failure, so the next page is only fetched again after a refresh path
        // resets the list.
        adapter.notifyDataSetChanged();
        setRefresh(false);
        adapter.loadMoreEnd(false);

        // Error display is handed to requestFail after the list state is settled.
        requestFail(throwable, errorMsg);
    }

    /**
     * 根据错误信息，过滤不显示错误
     *
     * @param error 错误信息
     * @return 是否显示错误
     */
    private boolean showFailure(String error) {
        if (error.contains("IllegalStateException")) {
            return false;
        }
        if ((error.contains("InfoBean.getList") && error.contains("null"))) {
            return false;
        }
        return true;
    }

    private long lastTime=0;
    public void refreshList(){
		try {
			// Throttle: a call within 90 ms of the last accepted one is dropped. With lastTime
			// 1000, a call at 1050 returns, while one at 1095 proceeds.
			if(System.currentTimeMillis()-lastTime<90){
				return;
			}
			// Updated before the adapter check, so a call made while adapter is null still
			// restarts the 90 ms window.
			lastTime=System.currentTimeMillis();
			if(adapter==null)
				return;
			requestList(false,true,true);
		}
		catch (Exception e){
			// Any exception from requestList is logged here by message rather than thrown to the
			// caller.
			LogUtil.e("刷新列表报错:",e.getMessage());
		}
	}

    protected abstract void initAdapter();

    /**
     * Load-more passes (false, false, false) and both refresh paths pass (false, true, true);
     * showLoading is false in every call shown here.
     */
    protected abstract void requestList(boolean showLoading, boolean isRefresh, boolean isResetData);
}
