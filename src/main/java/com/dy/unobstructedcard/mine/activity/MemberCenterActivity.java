package com.dy.unobstructedcard.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.adapter.MemberDesAdapter;
import com.dy.unobstructedcard.mine.bean.LevelListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心: one tab per member level (level/listing) with what that level gives. The user's level
 * comes in the "level" extra; its tab is selected first and its name shown on top.
 */
public class MemberCenterActivity extends BaseActivity {

    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;

    private MemberDesAdapter adapter;
    private List<LevelListBean.LevelInfoBean> list;
    private List<LevelListBean> levels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("会员中心");
        list = new ArrayList<>();
        adapter = new MemberDesAdapter(R.layout.item_member_des, list);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.setAdapter(adapter);
        tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab selected) {
                showLevel(levels.get(selected.getPosition()));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab reselected) {
            }
        });
        getLevels();
    }

    private void getLevels() {
        int level = getIntent().getIntExtra("level", 1);
        showProgressDialog();
        MyHttp.postForm("level/listing").added("token", getToken()).asDataListParser(LevelListBean.class)
                .as(RxLife.asOnMain(this)).subscribe(result -> {
            dismissProgressDialog();
            levels = result;
            for (int i = 0; i < levels.size(); i++) {
                boolean mine = levels.get(i).getLevel() == level;
                if (mine) {
                    tvLevel.setText("当前等级：" + levels.get(i).getLevelname());
                }
                tab.addTab(tab.newTab().setText(levels.get(i).getLevelname()), mine);
            }
        }, throwable -> requestFail(throwable, "会员中心"));
    }

    private void showLevel(LevelListBean bean) {
        list.clear();
        list.addAll(bean.getLevel_info());
        adapter.notifyDataSetChanged();
    }
}
