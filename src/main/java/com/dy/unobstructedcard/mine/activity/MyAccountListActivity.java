/*
 * Hosts the earnings list fragment for balance records and lets the user narrow it by record type.
 * initView puts the fragment into fl_content and sets its money type. Each pick in the wheel
 * dialog passes the chosen type id to that same fragment and shows the type's title in tvType.
 */
package com.dy.unobstructedcard.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.view.dialog.WhellViewDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.TypeBean;
import com.dy.unobstructedcard.mine.fragment.BenefitListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细: the balance records (money type "2") in the earnings list, filtered by the picked type.
 */
public class MyAccountListActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Kept so the type picker can reach the fragment it added; it is set in initView before any
     * click can call showType.
     */
    private BenefitListFragment benefitListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_benefit_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("余额明细");
        tvType.setText("全部");
        benefitListFragment = new BenefitListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, benefitListFragment).commit();
        benefitListFragment.setMoneyType("2");
    }

    @OnClick(R.id.ll_select)
    public void onViewClicked() {
        showType();
    }

    /**
     * 展示类型选择框
     */
    private void showType() {
        List<String> list = new ArrayList<>();
        List<TypeBean> typeBeans = new ArrayList<>();
        typeBeans.add(new TypeBean(0, "全部"));
        typeBeans.add(new TypeBean(3, "提现"));
        typeBeans.add(new TypeBean(6, "收益转入"));

        // Labels are copied in the same order as typeBeans, so a wheel index maps back to the bean
        // at that index.
        for (int i = 0; i < typeBeans.size(); i++) {
            list.add(typeBeans.get(i).getTitle());
        }
        new WhellViewDialog(this, "请选择类型", list, new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                // Index 1, say, yields setType("3") and the label 提现; a missing extra falls back
                // to 0, the 全部 entry.
                int index = intent.getIntExtra("callBack", 0);
                benefitListFragment.setType("" + typeBeans.get(index).getId());
                tvType.setText(typeBeans.get(index).getTitle());
            }
        }).setLifecycle(getLifecycle()).show();
    }
}
