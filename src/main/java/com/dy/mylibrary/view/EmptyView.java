/*
 * Inflates the shared empty-list layout; emptyTag is accepted but does not change the result.
 */
package com.dy.mylibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dy.mylibrary.R;

/**
 * description: 列表空布局
 */
public class EmptyView {

    /**
     * @param emptyTag 空布局类型, 目前各类型都显示"暂无数据"
     */
    public static View getEmptyView(int emptyTag, Context context) {
        // Inflated with no parent, so the list container supplies layout params when it attaches
        // the view.
        return LayoutInflater.from(context).inflate(R.layout.view_empty, null);
    }
}
