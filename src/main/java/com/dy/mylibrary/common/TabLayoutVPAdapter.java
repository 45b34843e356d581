/*
 * ViewPager adapter that serves fragments and tab titles by position, from a list and a parallel
 * array.
 */
package com.dy.mylibrary.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabLayoutVPAdapter extends FragmentPagerAdapter {


    private List<Fragment> list;
    private String[] titles;


    public TabLayoutVPAdapter(FragmentManager fragmentmanger, List<Fragment> mFragments,
                              String[] titles) {
        super(fragmentmanger);
        this.list = mFragments;
        this.titles = titles;

    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getCount() {
        // A null list means zero pages; the count never looks at titles.
        return list != null ? list.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as the list, or this index fails.
        return titles[position];
    }
}
