/*
 * Shows training classes as tabbed pages, one page per category. On creation it posts the user's
 * token to the class-category endpoint. When the category list arrives, initList fills a title
 * array and a fragment list in a single pass. It then attaches a pager adapter that reads both by
 * the same index and links the tab strip to the pager. Nothing is shown until that request
 * succeeds, because the pages are built only from its result.
 */
package com.dy.unobstructedcard.home.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.TypeBean;
import com.dy.unobstructedcard.home.fragment.ClassListFragment;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class ClassListActivity extends BaseActivity {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Category names for the tab titles, at the same indexes as listPages, sized to the response.
     */
    private String[] mTitles;
    /**
     * One ClassListFragment per category, created empty in initView and filled only by initList.
     */
    private List<BaseListFragment> listPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void initView() {
        initTitle("培训课堂");
        // Created before the request starts, so initList can append to it as soon as the data
        // arrives.
        listPages = new ArrayList<>();
        getData();
    }

    private void getData() {
        // On success the dialog is dismissed in the callback; an error goes to requestFail with a
        // label for this request.
        showProgressDialog();
        MyHttp.postForm("information/information_class")
                .added("token", getToken())
                .asDataListParser(TypeBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    initList(data);
                }, throwable -> requestFail(throwable, "培训课堂-分类"));
    }

    /**
     * Builds titles and pages in one loop so index i means the same category in both. For example,
     * two categories give titles[0], titles[1] and fragments at positions 0 and 1, so tab 1 shows
     * fragment 1. An empty list gives zero pages and zero tabs.
     */
    private void initList(List<TypeBean> data) {
        mTitles = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            mTitles[i] = data.get(i).getName();
            listPages.add(ClassListFragment.getInstance(data.get(i).getId()));
        }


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
        // The tab strip is linked only after the pager has its adapter, so the tabs can be built
        // from the adapter's pages and titles.
        tab.setupWithViewPager(vp);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
