// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView): an ImageView that two fingers
// zoom (1x to 3x); a plain tap stays a click.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private final ScaleGestureDetector scaleDetector;
    private boolean zooming;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The whole view is scaled, with no panning or double-tap zoom. PhotoView instead
                // scales the image's matrix and supports both.
                float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), 3f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1 && !zooming) {
            zooming = true;
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (zooming) {
            zooming = event.getActionMasked() != MotionEvent.ACTION_UP;
            return true;
        }
        return super.onTouchEvent(event);
    }
}
