/*
 * Shows the coin-detail list with a type filter. onCreate inflates the shared
 * activity_my_benefit_list layout, binds views and places a BeanListFragment in fl_content.
 * Tapping ll_select opens a wheel dialog of type names. The chosen entry's numeric id goes to the
 * fragment's setType as a string, and its name goes into tvType. The fragment field is set in
 * initView, which runs from onCreate before any tap can reach showType.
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
import com.dy.unobstructedcard.mine.fragment.BeanListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBeanListActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Created once in initView; every later type selection reuses this same instance.
     */
    private BeanListFragment beanListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_benefit_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("金币明细");
        tvType.setText("全部金币");
        beanListFragment = new BeanListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, beanListFragment).commit();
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
        // The ids are not contiguous (6 and 8 are absent), so the wheel position cannot serve as
        // the id. For example, position 6 maps to id 7 and position 8 maps to id 10.
        typeBeans.add(new TypeBean(0, "全部"));
        typeBeans.add(new TypeBean(1, "还款分润"));
        typeBeans.add(new TypeBean(2, "VIP升级"));
        typeBeans.add(new TypeBean(3, "签到"));
        typeBeans.add(new TypeBean(4, "积分转增"));
        typeBeans.add(new TypeBean(5, "过期失效"));
        typeBeans.add(new TypeBean(7, "积分商城"));
        typeBeans.add(new TypeBean(9, "抽奖获得"));
        typeBeans.add(new TypeBean(10, "其他"));

        // The titles are copied in list order, so a position in list always names the entry at the
        // same position in typeBeans.
        for (int i = 0; i < typeBeans.size(); i++) {
            list.add(typeBeans.get(i).getTitle());
        }
        new WhellViewDialog(this, "请选择类型", list, new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                // The dialog reports the chosen position under the "callBack" key. If that extra
                // is missing, 0 selects the first entry, whose id is 0. The id is sent as text, so
                // id 9 becomes "9".
                int index = intent.getIntExtra("callBack", 0);
                beanListFragment.setType("" + typeBeans.get(index).getId());
                tvType.setText(list.get(index));

            }
        }).setLifecycle(getLifecycle()).show();
    }
}
