/*
 * ClickableSpan that forwards each click to a CustomClickListener together with a fixed flag, so
 * one listener can tell several spans apart.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CustomClickSpan extends ClickableSpan implements View.OnClickListener {

    private final CustomClickListener mListener;
    private int flag;

    public CustomClickSpan(CustomClickListener mListener, int flag) {
        this.mListener = mListener;
        this.flag = flag;
    }

    @Override
    public void onClick(View widget) {
        mListener.onClick(widget, flag);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Draws the span text in the paint's link color but without the default underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
