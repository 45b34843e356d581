/*
 * Variant of the plan screen that asks for a start date and an end date instead of a date list. It
 * reuses the parent's layout hook, click routing, area picker and submit.
 */
package com.dy.unobstructedcard.card.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.unobstructedcard.R;

/**
 * 智能还款计划: 在开始日期至结束日期之间每天执行, 其余同普通计划
 */
public class MakePlanSmartActivity extends MakePlanActivity {

    /**
     * Set when the parent's onCreate binds this instance.
     */
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_plan_smart;
    }

    @Override
    protected void initView() {
        initTitle("智能还款计划");
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_date://开始日期 取所选的第一天
                selectDate(intent -> {
                    // Keeps only the first picked date, so for picks A,B,C the start is A.
                    startDate = intent.getStringExtra("date").split(",")[0];
                    tvStartDate.setText(startDate);
                });
                break;
            case R.id.ll_end_dte://结束日期 取所选的最后一天
                selectDate(intent -> {
                    String[] dates = intent.getStringExtra("date").split(",");
                    // Keeps the last picked date, so for A,B,C the end is C.
                    endDate = dates[dates.length - 1];
                    tvEndDate.setText(endDate);
                });
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }

    @Override
    protected boolean checkDate() {
        if (StringUtils.isEmpty(startDate)) {
            ToastUtils.showShort("请选择开始日期");
            return false;
        }
        if (StringUtils.isEmpty(endDate)) {
            ToastUtils.showShort("请选择结束日期");
            return false;
        }
        return true;
    }
}
