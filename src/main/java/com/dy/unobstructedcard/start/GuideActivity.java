package com.dy.unobstructedcard.start;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dy.mylibrary.base.BaseActivity;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.start.adapter.GuideBannerLocationAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 引导页: shown once, on the first launch. Pages through the guide images, by a swipe or by the
 * button ("下一页"); on the last page the button reads "立即体验" and opens login (toMain, as there is
 * no token yet).
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.tv_experience)
    TextView tvExperience;

    private final int[] images = {R.mipmap.pic_guide1, R.mipmap.pic_guide2, R.mipmap.pic_guide3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        vpGuide.setAdapter(new GuideBannerLocationAdapter(this, images));
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvExperience.setText(position == images.length - 1 ? "立即体验" : "下一页");
            }
        });
    }

    @OnClick(R.id.tv_experience)
    public void onViewClicked() {
        if (vpGuide.getCurrentItem() < images.length - 1) {
            vpGuide.setCurrentItem(vpGuide.getCurrentItem() + 1);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("toMain", true);
        jumpToPage(LoginActivity.class, bundle);
        finish();
    }
}
