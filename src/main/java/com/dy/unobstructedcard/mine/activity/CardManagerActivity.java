/*
 * Bank-card management page with two tabs, credit cards and withdrawal cards, joined to a
 * ViewPager. The add-card icon shows only on the credit tab. A successful return from the add page
 * refreshes the credit list.
 */
package com.dy.unobstructedcard.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.BaseFragment;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.activity.AddCreditActivity;
import com.dy.unobstructedcard.mine.fragment.CreditCardListFragment;
import com.dy.unobstructedcard.mine.fragment.WithdrawCardFragment;

import java.util.ArrayList;
import java.util.List;

public class CardManagerActivity extends BaseActivity {
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    /**
     * listPages and mTitles share indices: position 0 is the credit tab and position 1 the
     * withdrawal tab.
     */
    private List<BaseFragment> listPages;
    private String[] mTitles;
    /**
     * Kept in its own field so onActivityResult can refresh it without looking it up in the pager.
     */
    private CreditCardListFragment creditCardListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("银行卡管理");
        ivRight.setImageResource(R.mipmap.icon_addcard_black);
        // Visible at start because the pager opens on page 0, the credit tab.
        ivRight.setVisibility(View.VISIBLE);
        listPages = new ArrayList<>();
        mTitles = new String[]{"信用卡", "提现卡"};
        creditCardListFragment = new CreditCardListFragment();
        listPages.add(creditCardListFragment);
        listPages.add(new WithdrawCardFragment());
        tab.setTabGravity(XTabLayout.GRAVITY_CENTER);
        // The adapter returns the fragment instances held in listPages instead of creating new
        // ones.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        vp.setAdapter(adapter);
        // Called after setAdapter, so the tabs take their titles from getPageTitle.
        tab.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Only page 0 shows the add icon; page 1 hides it.
                ivRight.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @OnClick(R.id.ivRight)
    public void onViewClicked() {
        // Request code 1 matches the check in onActivityResult.
        jumpToPage(AddCreditActivity.class, true, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for request code 1 with result code 1 while the credit tab is shown; a
        // back press, which gives 0 (RESULT_CANCELED), or a return while on the withdrawal tab
        // changes nothing.
        if (requestCode == 1 && resultCode == 1 && vp.getCurrentItem() == 0 && creditCardListFragment!=null) {
            creditCardListFragment.refreshList();
        }
    }
}
