/*
 * Supplies the load-more footer layout and the ids of its loading, failed and finished views,
 * which BaseQuickAdapter's load-more handling switches between.
 */
package com.dy.mylibrary.view;

import com.dy.mylibrary.R;

/**
 * description: 列表加载更多的底部布局
 */
public class CustomLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ll_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_load_more_end;
    }
}
