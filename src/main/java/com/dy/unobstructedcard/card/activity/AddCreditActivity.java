/*
 * Collects a new credit card's number, limit, CVN, validity, statement day and repayment day, then
 * posts them as a form with the user's token. Validity comes from a two-wheel popup whose
 * listeners write the month and year fields as the wheels move, and the popup's dismiss listener
 * copies them to the label. The day pickers write straight into their labels. Submit reads every
 * value back from the views and fields.
 */
package com.dy.unobstructedcard.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.view.WheelView;
import com.dy.mylibrary.view.dialog.WhellViewDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加信用卡: 卡号和修改信用卡的各项, 成功返回 1
 */
public class AddCreditActivity extends BaseActivity {

    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_cvn)
    EditText etCvn;
    @BindView(R.id.tv_statement)
    TextView tvStatement;
    @BindView(R.id.tv_repayment)
    TextView tvRepayment;

    /**
     * 有效期 月、年各两位, 提交为 "年月" 如 "2708"
     */
    private String youxiaoqiMonth = "", youxiaoqiYear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit);
        // Must follow setContentView, since the binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("添加信用卡");
    }

    @OnClick({R.id.ll_validity, R.id.ll_statement, R.id.ll_repayment, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_validity://有效期
                // Reset to January 2019, the first entries of both wheels, so the label shows a
                // value even if no wheel is moved.
                youxiaoqiMonth = "01";
                youxiaoqiYear = "19";
                tvValidity.setText(youxiaoqiMonth + "/" + youxiaoqiYear);
                showPopupValidity();
                break;
            case R.id.ll_statement://账单日
                showPopupDate("选择账单日", tvStatement);
                break;
            case R.id.ll_repayment://还款日
                showPopupDate("选择还款日", tvRepayment);
                break;
            case R.id.tv_commit:
                // Only card number, limit and CVN are checked, and only for emptiness. The
                // validity and day labels are posted as they are.
                if (StringUtils.isEmpty(etCardNum.getText().toString())) {
                    ToastUtils.showShort("请输入信用卡卡号");
                    return;
                }
                if (StringUtils.isEmpty(etMoney.getText().toString())) {
                    ToastUtils.showShort("请输入信用卡额度");
                    return;
                }
                if (StringUtils.isEmpty(etCvn.getText().toString())) {
                    ToastUtils.showShort("请输入cvn2");
                    return;
                }
                showProgressDialog();
                // validity is year then month: wheels on 2031年 and 03月 store "31" and "03", which
                // are posted as "3103".
                MyHttp.postForm("creditcard/add")
                        .add("bank_num", etCardNum.getText().toString())
                        .add("money", etMoney.getText().toString())
                        .add("validity", youxiaoqiYear + youxiaoqiMonth)
                        .add("cvn", etCvn.getText().toString())
                        .add("statement_date", tvStatement.getText().toString())
                        .add("repayment_date", tvRepayment.getText().toString())
                        .added("token", getToken())
                        .asSimpleDataParser(SimpleResponseBean.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(bean -> {
                            dismissProgressDialog();
                            ToastUtils.showShort(bean.getMessage());
                            // The message is shown either way. Only status "9999" sets result 1
                            // and closes the form; otherwise the input stays for a retry.
                            if ("9999".equals(bean.getStatus())) {
                                setResult(1);
                                finish();
                            }
                        }, throwable -> requestFail(throwable, "添加信用卡"));
                break;
        }
    }

    /**
     * 1号至31号, 选中后去掉"号"填入
     */
    private void showPopupDate(String title, TextView textView) {
        // Built per call and captured by the callback, which maps the picked index back to a
        // label.
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            list.add(i + "号");
        }
        new WhellViewDialog(this, title, list, new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                // The "callBack" extra holds the chosen index, 0 if absent. Index 14 gives "15号",
                // which is stored as "15".
                textView.setText(list.get(intent.getIntExtra("callBack", 0)).replace("号", ""));
            }
        }).setLifecycle(getLifecycle()).show();
    }

    /**
     * 有效期选择器, 左边月份右边年份, 关闭时填入
     */
    private void showPopupValidity() {
        View view = View.inflate(this, R.layout.popup_select_date, null);
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // wheelView2 holds the months and wheelView1 the years.
        WheelView wheelMonth = view.findViewById(R.id.wheelView2);
        WheelView wheelYear = view.findViewById(R.id.wheelView1);

        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // %02d pads to two digits, so 3 becomes "03月".
            months.add(String.format("%02d月", i));
        }
        wheelMonth.setOffset(2);
        wheelMonth.setItems(months);
        // Splitting on 月 keeps the number, e.g. "03". Every scroll overwrites the field, so the
        // last position wins.
        wheelMonth.setOnWheelViewListener((selectedIndex, item) -> youxiaoqiMonth = item.split("月")[0]);

        List<String> years = new ArrayList<>();
        for (int i = 2019; i <= 2060; i++) {
            years.add(i + "年");
        }
        wheelYear.setOffset(2);
        wheelYear.setItems(years);
        // Keeps the last two year digits: "2031年" gives "2031" and then "31".
        wheelYear.setOnWheelViewListener((selectedIndex, item) -> youxiaoqiYear = item.split("年")[0].substring(2));

        // Close and confirm both just dismiss, and the dismiss listener writes the label, so both
        // keep the current wheel values.
        view.findViewById(R.id.tvClose).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(() -> tvValidity.setText(youxiaoqiMonth + "/" + youxiaoqiYear));
        // Focusable, so the popup takes key input and Back dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style1);
        // etCardNum serves only as an anchor to reach the window. The popup sits at the screen
        // bottom with no offset.
        popupWindow.showAtLocation(etCardNum, Gravity.BOTTOM, 0, 0);
    }
}
