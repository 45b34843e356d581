// Stand-in for Banner 1.4.x (com.youth.banner.Transformer): page-change animations for Banner.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /** The plain slide of the pager: nothing is added to the pages. */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };
}
