/*
 * Pager adapter that shows one full-size image per drawable id in the given array. It builds an
 * ImageView for a page on first use and keeps it in views, so later visits reattach the same view;
 * getCount and the views array both depend on the array length fixed at construction.
 */
package com.dy.unobstructedcard.start.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class GuideBannerLocationAdapter extends PagerAdapter {

    private Context context;
    private int[] list;
    private View[] views;

    public GuideBannerLocationAdapter(Context context, int[] list) {
        this.context = context;
        this.list = list;
        views = new View[list.length];
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A page's view is created only once and stays cached after destroyItem, while its image
        // resource is set again on each instantiation.
        if (views[position] == null) {
            views[position] = new ImageView(context);
            ((ImageView) views[position]).setScaleType(ImageView.ScaleType.FIT_XY);
        }
        ((ImageView) views[position]).setImageResource(list[position]);
        container.addView(views[position]);
        return views[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views[position]);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key object.
        return o == view;
    }
}
