/*
 * Turns an HTML string into styled text for a TextView and loads each img source with Glide. The
 * image getter returns an empty LevelListDrawable at once so Html.fromHtml can finish. When Glide
 * delivers the image, the drawable gets a level holding it and its bounds, and the TextView's text
 * is set again so the span is redrawn.
 */
package com.dy.mylibrary.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * description: html文本显示
 */
public class TextUtils {

    /**
     * Images of the html are loaded with Glide and shown in target once they arrive, scaled to its
     * width.
     */
    public static CharSequence fromHtml(String html, TextView target) {
        return Html.fromHtml(html, source -> {
            LevelListDrawable drawable = new LevelListDrawable();
            Glide.with(target).load(source).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Usable width leaves out padding: a 1080px view with 20px padding on each
                    // side and an 800x400 image gives width 1040 and height 400*1040/800 = 520.
                    int width = target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();
                    int height = resource.getIntrinsicHeight();
                    if (width > 0 && resource.getIntrinsicWidth() > 0) {
                        height = height * width / resource.getIntrinsicWidth();
                    } else {
                        // Before layout the view width is 0, and some images report no width; in
                        // both cases the image keeps its intrinsic size.
                        width = resource.getIntrinsicWidth();
                    }
                    drawable.addLevel(1, 1, resource);
                    drawable.setBounds(0, 0, width, height);
                    // Level 1 picks the image just added, since the drawable shows nothing at its
                    // starting level 0.
                    drawable.setLevel(1);
                    // 重新设置文本以刷新图片
                    target.setText(target.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            // Returned with zero bounds, so the image takes no space until loading completes.
            return drawable;
        }, null);
    }
}
