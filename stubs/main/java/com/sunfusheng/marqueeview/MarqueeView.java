// Stand-in for MarqueeView (com.sunfusheng.marqueeview.MarqueeView): a view that flips through its
// children in turn; the code only places it in the home layout.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
