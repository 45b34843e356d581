// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.loadmore.LoadMoreView):
// the footer row of a BaseQuickAdapter while it loads more. A subclass names the footer layout and
// the views in it for "loading", "failed" and "no more data".
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    protected abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    /**
     * Shows the "no more data" view when ended, else the loading view.
     */
    public void convert(BaseViewHolder holder, boolean ended) {
        holder.setGone(getLoadingViewId(), !ended);
        holder.setGone(getLoadFailViewId(), false);
        holder.setGone(getLoadEndViewId(), ended);
    }
}
