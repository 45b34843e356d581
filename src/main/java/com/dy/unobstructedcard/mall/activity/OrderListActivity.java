/*
 * Shows the user's orders across six swipeable tabs, each backed by an OrderListFragment for one
 * status code, with "9" used for the all-orders tab. initView builds the fragments and tab titles
 * in matching order, hands the fragments to a FragmentPagerAdapter, and links the XTabLayout to
 * the ViewPager. Selecting a page asks that page's fragment to reload its list. After setup, a
 * message posted with a 100 ms delay moves the pager to the tab index passed in the launching
 * intent's "position" extra, which defaults to 0.
 */
package com.dy.unobstructedcard.mall.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * listPages and mTitles are parallel arrays: index i of each describes the same tab, so adding
     * or reordering one needs the same change in the other.
     */
    private List<BaseListFragment> listPages;
    private String[] mTitles;

    /**
     * Handles any message, whatever its what value, by moving to the "position" extra; for
     * example, position 3 opens the 待收货 tab, which is fed by status "3".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = getIntent().getIntExtra("position", 0);
            vp.setCurrentItem(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("全部订单");
        listPages = new ArrayList<>();
        mTitles = new String[]{"全部", "待付款", "待发货", "待收货", "已取消", "已完成"};
        // The string passed is the status sent to the server, listed in the same order as mTitles;
        // for example, index 1 "待付款" uses "0", and no tab uses "2".
        listPages.add(OrderListFragment.getInstance("9"));//全部
        listPages.add(OrderListFragment.getInstance("0"));//待付款
        listPages.add(OrderListFragment.getInstance("1"));//待发货
        listPages.add(OrderListFragment.getInstance("3"));//待收货
        listPages.add(OrderListFragment.getInstance("4"));//已取消
        listPages.add(OrderListFragment.getInstance("5"));//已完成
        tab.setTabGravity(XTabLayout.GRAVITY_CENTER);
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return listPages.size();
            }

            @Override
            public Fragment getItem(int i) {
                return listPages.get(i);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

        };
        vp.setAdapter(pagerAdapter);
        tab.setupWithViewPager(vp);
        // Each time a page is selected, its fragment reloads, so switching tabs shows freshly
        // fetched orders.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (listPages.get(position) != null)
                    listPages.get(position).refreshList();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The jump to the requested tab runs from the handler 100 ms later instead of here, so it
        // happens after this setup has returned.
        handler.sendEmptyMessageDelayed(0x01,100);
    }
}
