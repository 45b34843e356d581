/*
 * Shows a month calendar grid in a dialog where the user can toggle several repayment days, but
 * only days later than nowDate and no later than repayDate. The constructor stores the statement
 * and repayment days. initialize then builds the views, and initDate works out both bounds before
 * getDate fills the grid. The arrow buttons page through months via setSelectYearMonth, which
 * re-runs getDate on the shared list. Confirm joins the selected days' dates with commas into the
 * "date" extra of an Intent passed to the callback.
 */
package com.dy.mylibrary.view.calendar.repaymentDate;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.R;
import com.dy.mylibrary.base.BaseDialog;
import com.dy.mylibrary.base.BaseDialogFragment;
import com.dy.mylibrary.utils.LogUtil;
import com.dy.mylibrary.utils.date.DateFormatUtil;
import com.dy.mylibrary.view.calendar.DateUtil;
import com.dy.mylibrary.view.calendar.MyCalendar;
import com.dy.mylibrary.view.interfaces.TJCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RepaymentSelectDateMultiDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> {
    private TJCallBack callBack;
    private List<DateBean> selectList;
    /** 日期 */
    private TextView tvDate;
    private List<DateBean> list;
    private DateAdapter adapter;
    private int mYear; // 年 year
    /**
     * Month is zero-based as in Calendar, hence the + 1 wherever it is displayed or passed to
     * DateFormatUtil.getDateTime.
     */
    private int mMonth;
    private int mDay;
    private int statementDate;
    private int repaymentDate;
    /**
     * Exclusive lower bound for selectable days, compared against DateBean.getDateTime.
     */
    private long nowDate;
    /**
     * Inclusive upper bound for selectable days.
     */
    private long repayDate;

    public RepaymentSelectDateMultiDialog(FragmentActivity activity, int statementDate, int repaymentDate, TJCallBack callBack) {
        super(activity);
        this.callBack = callBack;
        this.repaymentDate = repaymentDate;
        this.statementDate = statementDate;
        // initialize reaches initDate, which reads statementDate and repaymentDate, so both must
        // be assigned before this call.
        initialize();
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (mDay > statementDate) {//当前时间在账单日之后，则本月还款
            // With statementDate 10, today the 15th gives nowDate the 15th and today the 5th gives
            // the 10th; only days strictly after it become selectable.
            nowDate = DateFormatUtil.getDateTime(mYear, mMonth + 1, mDay);
        } else {//当前时间在账单日之前，则本月应该还上月的账单
            nowDate = DateFormatUtil.getDateTime(mYear, mMonth + 1, statementDate);
        }

        // The repayment day stays in this month only if it is at least two days away and after the
        // statement day. With today the 10th and repaymentDate 20, it is the 20th of this month;
        // with today the 19th, or a statement day on the 25th, it moves to the 20th of next month.
        if (mDay + 1 < repaymentDate && statementDate < repaymentDate) {
            repayDate = DateFormatUtil.getDateTime(mYear, mMonth + 1, repaymentDate);
        } else {
            // Moving to next month rolls December over to January of the following year.
            int year = mYear;
            int month = mMonth;
            if (mMonth == Calendar.DECEMBER) {//当前时间在12月
                year ++;//下一年
                month = Calendar.JANUARY;//1月
            } else {
                month += 1;//加一月
            }
            repayDate = DateFormatUtil.getDateTime(year, month + 1, repaymentDate);
        }
        if (tvDate != null) tvDate.setText((mMonth + 1) + "月 "+ mYear + "年");
        // Auto mode lets getDate move on to the next month once when no day of this month falls
        // inside the window.
        getDate(true);
    }

    private void initialize() {
        setContentView(R.layout.dialog_repayment_select_date);
        setGravity(Gravity.CENTER);
        setHorizontalMargin(20);
        setAnimStyle(BaseDialog.AnimStyle.SCALE);
        setCancelable(true);

        ImageView ivLast = findViewById(R.id.iv_last);
        ImageView ivNext = findViewById(R.id.iv_next);
        tvDate = findViewById(R.id.tv_date);
        RecyclerView rvCalendar = findViewById(R.id.rv_calendar);
        list = new ArrayList<>();
        adapter = new DateAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Disabled days ignore taps, and enabled ones flip between selected and
                // unselected, so several days can be chosen at once.
                if (!list.get(position).isEnable()) return;
                list.get(position).setSelect(!list.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // Seven columns, one per weekday.
        rvCalendar.setLayoutManager(new GridLayoutManager(getContext(), 7));
        rvCalendar.setAdapter(adapter);

        // Must follow the creation of list, adapter and tvDate, because getDate refills list,
        // notifies the adapter and sets the title.
        initDate();

        ivLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });

        // 监听点击事件
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    //获取选择的日期
                    selectList = new ArrayList<>();
                    // Reads the adapter's data, which is the list refilled on each month change,
                    // so only the beans of the month shown at confirm are collected.
                    for (DateBean dateBean : adapter.getData()) {
                        if (dateBean.isSelect()) selectList.add(dateBean);
                    }
                    // With nothing selected, a toast is shown and the dialog stays open. With a
                    // null callback, the click only dismisses.
                    if (selectList.size() < 1) {
                        ToastUtils.showShort("请选择还款日期");
                        return;
                    }
                    Intent intent = new Intent();
                    StringBuilder dateBuilder = new StringBuilder();
                    // Dates are joined in grid order; two selected beans with dates A and B give
                    // "A,B".
                    dateBuilder.append(selectList.get(0).getDate());
                    for (int i=1; i<selectList.size(); i++) {
                        dateBuilder.append(",").append(selectList.get(i).getDate());
                    }
                    intent.putExtra("date", dateBuilder.toString());
                    callBack.callBack(intent);
                }
                dismiss();
            }
        });
    }

    //上一月
    private void onLeftClick() {
        int year = mYear;
        int month = mMonth;
        int day = mDay;
        if (mMonth == Calendar.JANUARY) {
            month = Calendar.DECEMBER;// 12月
            year -= 1;// 上一年
        } else {
            month -= 1; // 上一月
        }
        //防止切换月份会出现超出最大天数
        if (DateUtil.getMonthDays(year, month)<day) {
            day = DateUtil.getMonthDays(year, month);
        }
        setSelectYearMonth(year, month, day);
    }
    //下一月
    private void onRightClick() {
        int year = mYear;
        int month = mMonth;
        int day = mDay;
        if (mMonth == Calendar.DECEMBER) {//12月份
            month = Calendar.JANUARY;
            year += 1;
        } else {
            month += 1;
        }
        //防止切换月份会出现超出最大天数
        if (DateUtil.getMonthDays(year, month)<day) {
            // Same clamp as onLeftClick, e.g. January 31 moving to February.
            day = DateUtil.getMonthDays(year, month);
        }
        setSelectYearMonth(year, month, day);
    }

    private void setSelectYearMonth(int year, int month, int day) {
        // An unchanged year, month and day skips the rebuild. Negative arguments leave the
        // matching field as it is.
        if (mMonth == month && mYear == year && mDay == day) return;
        if (year >= 0) mYear = year;
        if (month >= 0) mMonth = month;
        if (day >= 0) mDay = day;
        getDate(false);
    }

    private void getDate(boolean isAuto) {
        List<DateBean> dateBeans = MyCalendar.getCalendarList(mYear, mMonth);
        // list is the adapter's backing list, so it is refilled in place rather than replaced, and
        // the adapter sees the new month.
        list.clear();
        list.addAll(dateBeans);
        LogUtil.e("RepaymentCalendarDialog", mYear + "-" + mMonth);
        //判断是否启用 在本月账单日期至次月还款日期之间的可选，其余不可选
        boolean isEnable = false;
        for (DateBean bean : list) {
            // Only cells with isShow can be enabled. With nowDate the 15th and repayDate the 20th
            // of next month, the 16th of this month through the 20th of next month qualify.
            bean.setEnable(
                    bean.isShow() &&
                            bean.getDateTime()>nowDate && bean.getDateTime()<=repayDate
            );
            if (bean.isEnable()) isEnable = true;
        }
        if (!isEnable && isAuto) {
            //下一个月
            onRightClick();
            return;
        }
        adapter.notifyDataSetChanged();
        // The title follows the month now in mYear and mMonth, which differs from the starting
        // month after an automatic skip.
        if (tvDate != null) tvDate.setText((mMonth+1) + "月 "+ mYear + "年");
    }
}
