// Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout): a tab row with one tab per page
// of a ViewPager that follows the pager (setupWithViewPager), done by the Material TabLayout.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
