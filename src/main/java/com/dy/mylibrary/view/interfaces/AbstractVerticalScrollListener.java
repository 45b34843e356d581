/*
 * Sorts each RecyclerView scroll into one of four overridable callbacks, all empty by default.
 */
package com.dy.mylibrary.view.interfaces;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description: 列表垂直滚动监听
 */
public abstract class AbstractVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Edge checks come first, so at the top only onScrolledToTop fires even while scrolling
        // up, and direction callbacks fire only between the ends; a list too short to scroll
        // counts as at the top.
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        } else if (dy < 0) {
            onScrolledUp();
        } else if (dy > 0) {
            onScrolledDown();
        }
    }

    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }

    public void onScrolledToTop() {
    }

    public void onScrolledToBottom() {
    }
}
