/*
 * A vertical ScrollView that works as a picker wheel. setItems fills an inner LinearLayout with
 * one fixed-height TextView per item, plus offset blank rows above and below, so at scroll
 * position index*itemHeight the chosen item sits in the middle row. onMeasure fixes the height to
 * offset*2+1 rows. After the finger lifts, checkScrollStop polls the scroll position until it
 * stops changing, and select then snaps to the nearest item, restyles the rows and tells the
 * listener. setOffset must come before setItems, because the blank rows are built from the offset
 * in force at that time.
 */
package com.dy.mylibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 滚轮选择器
 * 显示 offset * 2 + 1 行, 中间一行为选中项; 滑动停止后对齐到最近一项, 点击某项也会选中它
 */
public class WheelView extends ScrollView {
    private final LinearLayout container;
    /**
     * Row height is 40dp in pixels; every row and every scroll step use it.
     */
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    /**
     * Number of rows shown above and below the selected row.
     */
    private int offset = 1;
    /**
     * An index into items, not into the container; child i shows item i - offset.
     */
    private int selectedIndex = 0;
    private OnWheelViewListener listener;
    /**
     * Scroll position seen at the previous poll; -1 forces at least one more poll after a touch
     * ends.
     */
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    /**
     * 选中项上下各显示的行数
     */
    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    /**
     * 设置选项, 选中第一项
     */
    public void setItems(List<String> list) {
        // Copied, so later changes to the caller's list don't change the wheel.
        items = new ArrayList<>(list);
        selectedIndex = 0;
        container.removeAllViews();
        // Runs from -offset to size+offset-1: offset 1 and 3 items make 5 rows, the first and the
        // last blank.
        for (int i = -offset; i < items.size() + offset; i++) {
            final int index = i;
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            // Only real items get text and a click listener; padding rows stay blank and can't be
            // clicked.
            if (index >= 0 && index < items.size()) {
                textView.setText(items.get(index));
                textView.setOnClickListener(v -> select(index));
            }
            container.addView(textView);
        }
        refreshItems();
        // Scroll 0 puts item 0 in the middle row, matching selectedIndex 0; the listener is not
        // told about this reset.
        scrollTo(0, 0);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        // Scrolls even when the index is unchanged, so a partial drag snaps back; the listener
        // fires only on a real change.
        smoothScrollTo(0, index * itemHeight);
        if (index == selectedIndex) return;
        selectedIndex = index;
        refreshItems();
        if (listener != null) {
            listener.onSelected(index, items.get(index));
        }
    }

    private void refreshItems() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView textView = (TextView) container.getChildAt(i);
            // With offset 2, selected index 0 is child 2.
            boolean selected = i - offset == selectedIndex;
            textView.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 17 : 15);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height is ignored: offset 2 gives 5 rows, 200dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // scrollY is never -1, so the first check always sees a change and waits another 50
            // ms, giving a fling time to move.
            lastScrollY = -1;
            post(this::checkScrollStop);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 惯性滑动结束后对齐到最近的一项
     */
    private void checkScrollStop() {
        // The scroll counts as stopped when two reads 50 ms apart are equal.
        if (getScrollY() != lastScrollY) {
            lastScrollY = getScrollY();
            postDelayed(this::checkScrollStop, 50);
            return;
        }
        if (items.isEmpty()) return;
        // Nearest row: itemHeight 120px and scrollY 190 give 1.58, rounded to 2; the clamp keeps
        // the index within the items.
        int index = Math.round(getScrollY() / (float) itemHeight);
        select(Math.max(0, Math.min(index, items.size() - 1)));
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
