/*
 * Sets up RecyclerViews with linear or grid layout managers and an adapter, feeds fetched page
 * results into a BaseQuickAdapter while driving its load-more footer, and links pull-to-refresh on
 * a SmartRefreshLayout to a caller callback. getInstance hands out one shared instance that holds
 * no fields, so each method acts only on the views and adapters passed in. A caller sets the list
 * up once, then passes every fetched page to loadMore or setLoadData, with isRefresh marking the
 * first page or a refresh.
 */
package com.dy.mylibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RecyclerUtils {
    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static final RecyclerUtils ourInstance = new RecyclerUtils();

    public static RecyclerUtils getInstance() {
        return ourInstance;
    }

    @SuppressLint("WrongConstant")
    public void initLayoutRecycler(Context context,RecyclerView recyclerView, BaseQuickAdapter adapter){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("WrongConstant")
    public void initLayoutRecycler(Context context,RecyclerView recyclerView, BaseQuickAdapter adapter,Boolean isVertical){
        // isVertical is a boxed Boolean unboxed here, so passing null throws a
        // NullPointerException.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("WrongConstant")
    public void initLayoutRecycler(Context context,RecyclerView recyclerView, BaseQuickAdapter adapter,Boolean isVertical,Boolean isReverse){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, isReverse);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The anonymous subclass overrides only the scroll check for the chosen axis, so canScroll
     * false stops user scrolling along that axis while the items still lay out normally.
     */
    public void initLayoutRecycler(Context context,RecyclerView recyclerView, BaseQuickAdapter adapter, Boolean isVertical, Boolean isReverse
            , boolean canScroll){
        LinearLayoutManager linearLayoutManager =  isVertical ? new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, isReverse) {
            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }
        } : new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, isReverse) {
            @Override
            public boolean canScrollHorizontally() {
                return canScroll;
            }
        };

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("WrongConstant")
    public void initGridRecycler(Context context,RecyclerView recyclerView,int column, BaseQuickAdapter adapter,boolean isVertical, Boolean isReverse){
        // column is the span count, so with column 3 and isVertical true each row holds three
        // items.
        recyclerView.setLayoutManager(isVertical ? new GridLayoutManager(context, column, GridLayoutManager.VERTICAL, isReverse) : new GridLayoutManager(context, column, GridLayoutManager.HORIZONTAL, isReverse));
        recyclerView.setAdapter(adapter);
    }

    /**
     * A refresh with items calls changeStatus first and then replaces the data. An empty refresh
     * clears the list and ends load-more. A later page is appended only while mPage <= mPageCount:
     * with mPage 4 and mPageCount 3 the list is ignored and the footer is set to its no-more
     * state.
     */
    public void loadMore(BaseQuickAdapter adapter, int mPage, int mPageCount, boolean isRefresh, List list,LoadMoreData loadMoreData) {
        if (isRefresh) {
            if (list != null && list.size() > 0) {
                loadMoreData.changeStatus();
                adapter.setNewData(list);
            } else {
                adapter.setNewData(null);
                adapter.loadMoreEnd();
            }
        } else {
            if (mPage <= mPageCount) {
                if (list != null && list.size() > 0) {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Same flow as the other loadMore, but an empty refresh also shows the layout emptyViewId in
     * place of the list.
     */
    public void loadMore(BaseQuickAdapter adapter, int mPage, int mPageCount, boolean isRefresh, List list, RecyclerView recyclerView, int emptyViewId, final LoadMoreData loadMoreData) {
        if (isRefresh) {
            if (list != null && list.size() > 0) {
                loadMoreData.changeStatus();
                adapter.setNewData(list);
            } else {
                adapter.setNewData(null);
                // The empty view is inflated against the RecyclerView's parent, which must be a
                // ViewGroup or this cast throws ClassCastException.
                adapter.setEmptyView(emptyViewId, (ViewGroup) recyclerView.getParent());
                adapter.loadMoreEnd();
            }
        } else {
            if (mPage <= mPageCount) {
                if (list != null && list.size() > 0) {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Unlike loadMore, this never touches the load-more footer, so it suits lists fetched in one
     * call.
     */
    public void setLoadData(BaseQuickAdapter adapter, RecyclerView recyclerView, List list, int emptyViewId){
        if(list != null&& !list.isEmpty()) {
            adapter.setNewData(list);
        }else {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyViewId, (ViewGroup) recyclerView.getParent());
        }
    }

    /**
     * Called only when a refresh brings back items, just before the adapter's data is replaced.
     */
    public interface LoadMoreData{
        void changeStatus();
    }

    /*********************** 下拉刷新 **********************************************************/


    public void initRefresh(SmartRefreshLayout refreshLayout, onRefreshData onRefreshData){

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes on this 1000 ms timer, set before refresh runs, so it does not
                // wait for the caller's reload to finish.
                refreshLayout.finishRefresh(1000);
                onRefreshData.refresh();
            }
        });
    }

    /**
     * Run on each pull-to-refresh gesture, after the header's close has been scheduled.
     */
    public interface onRefreshData{
        void refresh();
    }
}
