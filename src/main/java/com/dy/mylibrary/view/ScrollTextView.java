/*
 * A single-line TextView that scrolls its text as a marquee without end, even without focus.
 */
package com.dy.mylibrary.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * description: 单行无限滚动的跑马灯文字, 不需要获取焦点
 */
public class ScrollTextView extends AppCompatTextView {

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        // The marquee runs only for a selected or focused view; selecting it here and always
        // reporting focus keeps it running while another view holds focus.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
