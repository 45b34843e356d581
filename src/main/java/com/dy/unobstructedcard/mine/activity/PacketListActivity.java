/*
 * Shows the user's red packets in two tabs, each a PacketListFragment created with type "1" or
 * "2". A ViewPager pages between them, and each tab's title is read from mTitles at the same
 * index. listPages and mTitles must keep the same length and order, because the adapter counts
 * pages from one and labels them from the other. Selecting a page asks that page's fragment to
 * refresh its list.
 */
package com.dy.unobstructedcard.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.fragment.PacketListFragment;

import java.util.ArrayList;
import java.util.List;

public class PacketListActivity extends BaseActivity {
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.v_line)
    View vLine;

    /**
     * Fragments are built once in initView and reused; the adapter and the page listener both
     * index into this list.
     */
    private List<BaseListFragment> listPages;
    private String[] mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packet_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("我的红包");
        vLine.setVisibility(View.GONE);

        listPages = new ArrayList<>();
        mTitles = new String[]{"商城红包", "还款专属"};
        // Index 0 is type "1" under the first title and index 1 is type "2" under the second.
        listPages.add(PacketListFragment.getInstance("1"));
        listPages.add(PacketListFragment.getInstance("2"));
        tab.setTabGravity(XTabLayout.GRAVITY_CENTER);
        // getItem returns the stored instance for a position rather than building a new fragment.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return listPages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return listPages.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        vp.setAdapter(fragmentPagerAdapter);
        // Called after setAdapter, so the tab layout can read the page count and titles from the
        // adapter.
        tab.setupWithViewPager(vp);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every selection, including a return to a page that has already loaded;
                // the page shown at start does not pass through here.
                if (listPages.get(position) != null) {
                    listPages.get(position).refreshList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
}
