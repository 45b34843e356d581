/*
 * Turns AppBarLayout offset callbacks into three states and calls onStateChanged only when the
 * state differs from the last one reported.
 */
package com.dy.mylibrary.view.behavior;

import com.google.android.material.appbar.AppBarLayout;

/**
 * description: AppBarLayout 展开/折叠状态监听, 状态变化时回调一次
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * 滑动中
     */
    public static final int IDLE = 0;
    /**
     * 完全展开
     */
    public static final int EXPANDED = 1;
    /**
     * 完全折叠
     */
    public static final int COLLAPSED = 2;

    /**
     * Starts as IDLE, so a first offset between the two ends gives no callback, while a first
     * offset at either end does.
     */
    private int currentState = IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int state;
        if (verticalOffset == 0) {
            state = EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = COLLAPSED;
        } else {
            state = IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, int state);
}
