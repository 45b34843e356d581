/*
 * Draws a six-cell password box with one dot per entered character; setPassword replaces the
 * content and redraws. Only the length of the text is used, never the characters.
 */
package com.dy.mylibrary.view.paydialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * description: 六位支付密码显示框, 每输入一位显示一个圆点
 * 内容由 PayPassInputDialog 的数字键盘填入
 */
public class PasswordView extends View {
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String password = "";

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        borderPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setPassword(String password) {
        this.password = password;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One pixel is kept on each side so the 2px stroke, centered on the edges, stays inside
        // the view: a 602px wide view gives 600px and 100px cells.
        float width = getWidth() - 2;
        float height = getHeight() - 2;
        float box = width / LENGTH;
        canvas.drawRect(1, 1, width + 1, height + 1, borderPaint);
        // Five dividers, at cell boundaries 1 to 5.
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(1 + box * i, 1, 1 + box * i, height + 1, borderPaint);
        }
        for (int i = 0; i < password.length(); i++) {
            // Each dot is centered in its cell, with a radius of one eighth of the smaller of cell
            // width and height: 100px cells 80px high give radius 10.
            canvas.drawCircle(1 + box * i + box / 2, 1 + height / 2, Math.min(box, height) / 8, dotPaint);
        }
    }
}
