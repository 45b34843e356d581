/*
 * Shows repayment plans in five tabs. Each tab is a PlanListFragment for one status filter, paged
 * by a ViewPager whose tab labels come from mTitles. Tabs and fragments line up by index, and
 * selecting a page tells that page's fragment to reload its list.
 */
package com.dy.unobstructedcard.card.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.fragment.PlanListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款计划列表
 */
public class PlanListActivity extends BaseActivity {


    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Index-aligned with mTitles; adding or reordering a page means changing both.
     */
    private List<BaseListFragment> listPages;
    private String[] mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("还款计划");

        listPages = new ArrayList<>();
        // The labels read All, running, completed, failed and cancelled, in the same order as the
        // filter codes below.
        mTitles = new String[]{"全部", "进行中", "已完成", "已失败", "已取消"};

        // The All tab passes "4", and each other tab passes the status code for its label.
        listPages.add(PlanListFragment.getInstance("4"));
        listPages.add(PlanListFragment.getInstance("1"));
        listPages.add(PlanListFragment.getInstance("2"));
        listPages.add(PlanListFragment.getInstance("3"));
        listPages.add(PlanListFragment.getInstance("0"));

        //可以实现居中效果
        tab.setTabGravity(XTabLayout.GRAVITY_CENTER);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count follows the list size, so mTitles must have at least as many
                // entries for getPageTitle.
                return listPages.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances; instantiateItem keeps listPages on the
                // fragments the pager shows.
                return listPages.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a recreate the pager shows the restored fragments, not the new ones, so
                // listPages takes the one it shows.
                listPages.set(position, (BaseListFragment) super.instantiateItem(container, position));
                return listPages.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        vp.setAdapter(adapter);
        // The tab strip takes its labels from getPageTitle and its tab count from the adapter.
        tab.setupWithViewPager(vp);

        // Added after setAdapter, so onPageSelected is not called for the page shown first.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each time a page is selected its list reloads, so returning to a tab shows fresh
                // data; a null slot is skipped.
                if (listPages.get(i) != null){
                    listPages.get(i).refreshList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
