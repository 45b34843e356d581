/*
 * Touch listener that lets clickable spans inside a TextView react to taps. On each down or up
 * event it maps the touch point to a character offset in the text layout and looks for a
 * ClickableSpan at that offset. One shared instance comes from getInstance.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickMovementMethod implements View.OnTouchListener {

    private static ClickMovementMethod sInstance;
    public static ClickMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        // The cast requires the listener to be attached to a TextView; on any other view it throws
        // ClassCastException.
        TextView tv = (TextView) widget;
        CharSequence charSequence = tv.getText();
        int action = event.getAction();
        // 获取可以设置spand的text
        Spannable buffer = Spannable.Factory.getInstance().newSpannable(charSequence);
        boolean isClick = false;

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates, e.g. a tap at x=120 with 20 px left
            // padding and no scroll gives x=100.
            x -= tv.getTotalPaddingLeft();
            y -= tv.getTotalPaddingTop();

            x += tv.getScrollX();
            y += tv.getScrollY();
            // 获取文本布局
            Layout layout = tv.getLayout();
            // 获取触摸所在行
            int line = layout.getLineForVertical(y);
            // 获取字符偏移量
            int off = layout.getOffsetForHorizontal(line, x);

            // 获取该位置的点击span
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            // Only the first span found is clicked, and only on up; a down over a span still
            // returns true so the event counts as handled.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(tv);
                }
                isClick = true;
            }
        }
        return isClick;
    }


}
