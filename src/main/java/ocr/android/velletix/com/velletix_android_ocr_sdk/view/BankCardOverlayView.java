/*
 * Draws a dimmed layer over a camera view with a clear card-shaped window, white corner brackets,
 * an optional ID-card image and a tip line above the window. The layout-change listener computes
 * the window rectangle and builds the mask path. onDraw, getCardRect and getPreviewHeight then
 * read those shared fields, so they need a layout to have run first, because cardRect starts null.
 * setIsVerticalCard, showTip and showEmblem change state that the next layout or draw picks up.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sensetime.senseid.sdk.ocr.R;

public class BankCardOverlayView extends View {
    private static final int RATIO_WIDTH = 5;
    private static final int RATIO_DIVISOR = 4;
    private static final int GUIDE_DIVISOR = 8;
    private static final float TEXT_SIZE = 20;

    /**
     * Read only inside computeCardRect, so a change made through setIsVerticalCard takes effect at
     * the next layout change, not at once.
     */
    private boolean verticalCard = false;

    private Path maskPath;
    /**
     * Equals 1 at a density of 1.5; at density 3 it is 2, which doubles the text size and the
     * bracket thickness.
     */
    private float scale = 1.0f;

    private Paint guidePaint = null;
    private Paint backgroundPaint = null;
    private Paint textPaint = null;


    private Rect cardRect;

    // Set by showTip and showEmblem; without them the view shows scan_tip and no emblem.
    private String tip;
    private Bitmap emblem;
    private int emblemSide;

    public BankCardOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scale = getResources().getDisplayMetrics().density / 1.5f;
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                // Mask covering the whole view with the card area cut out
                maskPath = new Path();
                Rect rect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
                maskPath.addRect(new RectF(rect), Path.Direction.CW);

                // Recomputed on every layout change, so a resize or rotation moves the window; a
                // zero-size layout yields null here.
                cardRect = computeCardRect(getMeasuredWidth(), getMeasuredHeight());
                // The outer rectangle runs clockwise and this one counter-clockwise, so under the
                // path's default winding fill they cancel and the card area stays unfilled.
                maskPath.addRect(new RectF(cardRect), Path.Direction.CCW);
            }
        });
    }

    /**
     * Returns null when either dimension is zero. Integer division happens before the multiply.
     * For example, in portrait at width 1080: bw = 972 and bh = 972 / 8 * 5 = 605. In landscape the
     * shorter side, the height, takes that place: at height 1080 the card is 972 by 605 as well.
     */
    private Rect computeCardRect(int width, int height) {
        int bw;
        int bh;
        if (width == 0 || height == 0) {
            return null;
        }

        // Vertical card: bh is three quarters of the view height and bw five eighths of that, so a
        // height of 1920 gives bh 1440 and bw 900.
        if (verticalCard) {
            bh = height / RATIO_DIVISOR * 3;
            bw = bh / GUIDE_DIVISOR * 5;
        } else {
            int orientation = getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                bw = (int) (0.9 * width);
                bh = bw / GUIDE_DIVISOR * 5;
            } else {
                bw = (int) (0.9 * height);
                bh = bw / GUIDE_DIVISOR * 5;
            }
        }
        int left = (width - bw) / 2;
        int top = (height - bh) / 2;
        // The bottom gets 10 * 8 / 2 = 40 extra pixels that top does not allow for, so the window
        // sits lower than centre: at view height 1920 and bh 605, top is 657 and bottom is 657 +
        // 605 + 40 = 1302.
        return new Rect(left, top, left + bw, top + bh + 10 * GUIDE_DIVISOR / 2);
    }

    /**
     * Turns a segment into a filled bar padded by 2 * scale on every side; at scale 2 the segment
     * (100,200)-(190,200) becomes left 96, top 196, right 194, bottom 204.
     */
    private Rect buildGuideRect(int x1, int y1, int x2, int y2) {
        int width = (int) (2 * scale);
        Rect rect = new Rect();
        rect.left = Math.min(x1, x2) - width;
        rect.right = Math.max(x1, x2) + width;
        rect.top = Math.min(y1, y2) - width;
        rect.bottom = Math.max(y1, y2) + width;
        return rect;
    }

    /**
     * Each paint getter builds its paint on the first call and caches it, so later changes such as
     * the tip colour persist.
     */
    private Paint getBackgroundPaint() {
        if (backgroundPaint != null) {
            return backgroundPaint;
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.clearShadowLayer();
        backgroundPaint.setStyle(Paint.Style.FILL);
        // setAlpha below replaces the 0xBB alpha with 200, roughly 78 percent opaque black.
        backgroundPaint.setColor(0xBB000000);
        backgroundPaint.setAlpha(200);

        return backgroundPaint;
    }

    private Paint getGuidePaint() {
        if (guidePaint != null) {
            return guidePaint;
        }

        guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidePaint.clearShadowLayer();
        guidePaint.setStyle(Paint.Style.FILL);

        guidePaint.setColor(getResources().getColor(android.R.color.white));
        return guidePaint;
    }

    private Paint getTextPaint() {
        if (textPaint != null) {
            return textPaint;
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.clearShadowLayer();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        textPaint.setAntiAlias(true);
        textPaint.setShadowLayer(1.5f, 0.5f, 0.0f, Color.HSVToColor(0xc8, new float[] { 0.0f, 0.0f, 0.0f }));
        // With centre alignment, the x given to drawText marks the middle of the text, which
        // onDraw places at the card centre.
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPaint.setTextSize(scale * TEXT_SIZE);
        textPaint.setColor(Color.WHITE);
        return textPaint;
    }

    public Rect getCardRect() {
        return cardRect;
    }

    public int getPreviewHeight() {
        // Card height plus a quarter of it, with height / 10 in integers, plus one text line: a
        // 645-pixel rect at scale 2 gives 645 + 160 + 40 = 845.
        return (int) (cardRect.height() + cardRect.height() / 10 * 5 / 2.0 + TEXT_SIZE * scale);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.drawPath(maskPath, getBackgroundPaint());
        // The bracket arm length is an eighth of the card height for a horizontal card, or of its
        // width for a vertical one; a 645-pixel-high rect gives 80.
        int spaceW;
        if (!verticalCard) {
            spaceW = (cardRect.bottom - cardRect.top) / GUIDE_DIVISOR;
        } else {
            spaceW = (cardRect.right - cardRect.left) / GUIDE_DIVISOR;
        }
        canvas.drawRect(buildGuideRect(cardRect.left, cardRect.top, cardRect.left + spaceW, cardRect.top),
            getGuidePaint());
        canvas.drawRect(buildGuideRect(cardRect.left, cardRect.top, cardRect.left, cardRect.top + spaceW),
            getGuidePaint());

        canvas.drawRect(buildGuideRect(cardRect.right, cardRect.top, cardRect.right - spaceW, cardRect.top),
            getGuidePaint());
        canvas.drawRect(buildGuideRect(cardRect.right, cardRect.top, cardRect.right, cardRect.top + spaceW),
            getGuidePaint());

        canvas.drawRect(buildGuideRect(cardRect.left, cardRect.bottom, cardRect.left + spaceW, cardRect.bottom),
            getGuidePaint());
        canvas.drawRect(buildGuideRect(cardRect.left, cardRect.bottom, cardRect.left, cardRect.bottom - spaceW),
            getGuidePaint());

        canvas.drawRect(buildGuideRect(cardRect.right, cardRect.bottom, cardRect.right - spaceW, cardRect.bottom),
            getGuidePaint());
        canvas.drawRect(buildGuideRect(cardRect.right, cardRect.bottom, cardRect.right, cardRect.bottom - spaceW),
            getGuidePaint());

        if (emblem != null) {
            // The portrait side (1) shows the head on the right, the emblem side the emblem at the
            // top left.
            int size = cardRect.height() / 2;
            int left = emblemSide == 1 ? cardRect.right - size - cardRect.width() / 10 : cardRect.left + cardRect.width() / 10;
            int top = emblemSide == 1 ? cardRect.centerY() - size / 2 : cardRect.top + cardRect.height() / 10;
            canvas.drawBitmap(emblem, null, new Rect(left, top, left + size, top + size), null);
        }
        float textSize = TEXT_SIZE * scale;
        // The origin moves to the card's horizontal centre, a tenth of the card height above its
        // top; restore undoes this.
        canvas.translate(cardRect.left + cardRect.width() / 2, cardRect.top - cardRect.height() / 10);
        canvas.drawText(tip != null ? tip : getResources().getString(R.string.scan_tip), 0, (textSize / 2) - 3, getTextPaint());
        canvas.restore();
    }

    /**
     * Shows the tip text in the given colour (-1 is the default white).
     */
    public void showTip(int tipRes, int color) {
        // The colour stays on the cached paint until the next showTip; -1 is 0xFFFFFFFF, opaque
        // white.
        tip = getResources().getString(tipRes);
        getTextPaint().setColor(color);
        invalidate();
    }

    /**
     * Draws the given image inside the card frame where that side of the ID card carries it.
     */
    public void showEmblem(int side, int drawableRes) {
        emblemSide = side;
        emblem = BitmapFactory.decodeResource(getResources(), drawableRes);
        invalidate();
    }

    public void setIsVerticalCard(boolean isVerticalCard) {
        verticalCard = isVerticalCard;
    }
}
