package com.dy.mylibrary.view;

/**
 * description: 列表加载更多的底部布局, 同 CustomLoadMoreView
 */
public class LoadMoreView extends CustomLoadMoreView {
}
