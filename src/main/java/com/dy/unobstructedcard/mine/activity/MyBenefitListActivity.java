/*
 * Lists earnings records with a type filter. initView puts a BenefitListFragment in fl_content
 * with money type "1", and tapping ll_select opens a wheel dialog of six types. The chosen entry's
 * id, as a string, goes to the fragment's setType, and its title goes to tvType. The fragment
 * field is set in initView, which runs from onCreate before any tap can occur.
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

public class MyBenefitListActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tvType;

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
        initTitle("我的收益");
        benefitListFragment = new BenefitListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, benefitListFragment).commit();
        // The commit is asynchronous, so the money type is set on a fragment that is not yet
        // attached.
        benefitListFragment.setMoneyType("1");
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
        // Ids skip 3 and 6 to 8, so wheel position and id differ. Position 3 selects id 4, and
        // position 5 selects id 9.
        typeBeans.add(new TypeBean(0, "全部"));
        typeBeans.add(new TypeBean(1, "还款分润"));
        typeBeans.add(new TypeBean(2, "升级佣金"));
        typeBeans.add(new TypeBean(4, "信用卡申请分润"));
        typeBeans.add(new TypeBean(5, "借款申请分润"));
        typeBeans.add(new TypeBean(9, "其他"));

        for (int i = 0; i < typeBeans.size(); i++) {
            list.add(typeBeans.get(i).getTitle());
        }
        new WhellViewDialog(this, "请选择类型", list, new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                // With no "callBack" extra the index is 0, which sends id "0" and shows the first
                // title.
                int index = intent.getIntExtra("callBack", 0);
                benefitListFragment.setType(""+typeBeans.get(index).getId());
                tvType.setText(typeBeans.get(index).getTitle());

            }
        }).setLifecycle(getLifecycle()).show();
    }
}
