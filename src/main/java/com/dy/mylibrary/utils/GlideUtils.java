/*
 * Static Glide shortcuts that load a URL into an ImageView, optionally with one drawable used both
 * while loading and on failure.
 */
package com.dy.mylibrary.utils;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * description: Glide加载图片
 */
public class GlideUtils {

    public static void setImage(ImageView imageView, String url) {
        // Glide.with(view) ties the request to the lifecycle of the view's host, so it stops when
        // that page goes away.
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * @param placeholder 加载中及加载失败时显示的图片
     */
    public static void setImage(ImageView imageView, @DrawableRes int placeholder, String url) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
