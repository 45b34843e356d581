/*
 * Lets the user edit a stored credit card. On creation it reads the card id from the launching
 * intent. It posts that id with the token to "creditcard/info" and fills the card number,
 * validity, limit, CVN, statement-day and repayment-day views from the reply. Tapping the validity
 * row opens a bottom popup of month and year wheels, and tapping either day row opens a shared
 * 1–31 wheel dialog; both write into the fields and labels that the commit step reads. Commit
 * checks the limit and CVN, posts every value to "creditcard/edit", and on status "9999" sets
 * result 1 and closes.
 */
package com.dy.unobstructedcard.mine.activity;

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
import com.dy.unobstructedcard.mine.bean.CreditInfoBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改信用卡
 */

public class EditCreditActivity extends BaseActivity {

    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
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
     * Card id from the launching intent's "id" extra; both requests send it as creditcardId.
     */
    private String cardId;
    /**
     * Records which day row opened the shared day dialog: "1" for statement, anything else for
     * repayment. The dialog callback reads it again, so it must be set before showPopupDate runs.
     */
    private String showTime = "";

    /**
     * Two-digit month and year of the validity. They are loaded from the server value and
     * overwritten by the wheels, and the submit sends year then month, e.g. year "25" and month
     * "03" send "2503".
     */
    private String youxiaoqiMonth;
    private String youxiaoqiYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_credit);
        ButterKnife.bind(this);
        // Read before initView because getCardInfo sends it straight away.
        cardId = getIntent().getStringExtra("id");
        initView();
    }

    @Override
    protected void initView() {
        initTitle("编辑信用卡");
        getCardInfo();
    }

    @OnClick({R.id.ll_validity, R.id.ll_statement, R.id.ll_repayment, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_validity:
                //有效期
                if (StringUtils.isEmpty(youxiaoqiMonth)) {
                    youxiaoqiMonth = "01";
                    youxiaoqiYear = "19";
                }
                tvValidity.setText(youxiaoqiMonth + "/" + youxiaoqiYear);
                showPopupValidity();
                break;
            case R.id.ll_statement:
                //账单日
                showTime = "1";
                showPopupDate();
                break;
            case R.id.ll_repayment:
                //还款日
                showTime = "2";
                showPopupDate();
                break;
            case R.id.tv_commit:
                //提交修改
                if (StringUtils.isEmpty(etMoney.getText().toString())) {
                    ToastUtils.showShort("请输入信用卡额度");
                    return;
                }
                if (StringUtils.isEmpty(etCvn.getText().toString())) {
                    ToastUtils.showShort("请输入cvn2");
                    return;
                }

                showProgressDialog();
                MyHttp.postForm("creditcard/edit")
                        .add("money", etMoney.getText().toString())
                        .add("creditcardId", cardId)
                        .add("validity", youxiaoqiYear + youxiaoqiMonth)
                        .add("cvn", etCvn.getText().toString())
                        .add("statement_date", tvStatement.getText().toString())
                        .add("repayment_date", tvRepayment.getText().toString())
                        .added("token", getToken())
                        .asSimpleDataParser(SimpleResponseBean.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(editCreditbean -> {
                            // The progress dialog is closed here on success; on failure
                            // requestFail is called instead.
                            dismissProgressDialog();
                            ToastUtils.showShort(editCreditbean.getMessage());
                            // Only status "9999" closes the screen; any other status just shows
                            // the server message and leaves the form open for another try.
                            if ("9999".equals(editCreditbean.getStatus())) {
                                // Result code 1 tells the caller that the card was changed.
                                setResult(1);
                                finish();
                            }
                        }, throwable -> requestFail(throwable, "修改信用卡"));

                break;
        }
    }

    /**
     * 获取卡片信息
     */
    private void getCardInfo() {
        showProgressDialog();
        MyHttp.postForm("creditcard/info")
                .add("creditcardId", cardId)
                .added("token", getToken())
                .asDataParser(CreditInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(creditInfoBean -> {
                    dismissProgressDialog();
                    tvCardNum.setText(creditInfoBean.getBank_num());
                    tvRepayment.setText(creditInfoBean.getRepayment_date());
                    tvStatement.setText(creditInfoBean.getStatement_date());
                    // The server validity is year then month: "2503" gives year "25" and month
                    // "03", shown as "03/25". A value shorter than two characters makes substring
                    // throw.
                    youxiaoqiYear = creditInfoBean.getValidity().substring(0, 2);
                    youxiaoqiMonth = creditInfoBean.getValidity().substring(2);
                    tvValidity.setText(youxiaoqiMonth + "/" + youxiaoqiYear);
                    etCvn.setText(creditInfoBean.getCvn());
                    etMoney.setText(creditInfoBean.getMoney());
                }, throwable -> requestFail(throwable, "修改信用卡-获取卡片信息"));
    }

    /**
     * Shows the day wheel for whichever row showTime names and writes the chosen day into that
     * row's label.
     */
    private void showPopupDate() {
        List<String> list = new ArrayList<>();
        // Offers days 1 to 31 for every month; the label keeps only the number.
        for (int i = 1; i <= 31; i++) {
            list.add(i + "号");
        }

        String titleString;
        if ("1".equals(showTime)) {
            titleString = "选择账单日";
        } else {
            titleString = "选择还款日";
        }

        new WhellViewDialog(EditCreditActivity.this, titleString, list, new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                // The dialog returns the chosen index in the "callBack" extra, defaulting to 0.
                // Index 4 is "5号", which the label stores as "5".
                int index = intent.getIntExtra("callBack", 0);
                if ("1".equals(showTime)) {
                    tvStatement.setText(list.get(index).replace("号", ""));
                } else {
                    tvRepayment.setText(list.get(index).replace("号", ""));
                }
            }
        }).setLifecycle(getLifecycle()).show();
    }

    /**
     * 弹出日期选择器
     */
    private void showPopupValidity() {
        // The popup's own view; its wheels and buttons are looked up from it, not from the
        // activity layout.
        final View view = View.inflate(EditCreditActivity.this, R.layout.popup_select_date, null);
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        WheelView wheelMonth = view.findViewById(R.id.wheelView2);
        WheelView wheelYear = view.findViewById(R.id.wheelView1);
        TextView tvClose = view.findViewById(R.id.tvClose);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);

        List<String> items = new ArrayList<>();
        items.add("01月");
        items.add("02月");
        items.add("03月");
        items.add("04月");
        items.add("05月");
        items.add("06月");
        items.add("07月");
        items.add("08月");
        items.add("09月");
        items.add("10月");
        items.add("11月");
        items.add("12月");

        wheelMonth.setOffset(2);
        wheelMonth.setItems(items);
        // Each selection rewrites youxiaoqiMonth from the item text, so "03月" becomes "03".
        wheelMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                youxiaoqiMonth = "";
                String[] split = item.split("月");
                youxiaoqiMonth = youxiaoqiMonth + split[0];
            }
        });

        List<String> items2 = new ArrayList<>();
        items2.add("2019年");
        items2.add("2020年");
        items2.add("2021年");
        items2.add("2022年");
        items2.add("2023年");
        items2.add("2024年");
        items2.add("2025年");
        items2.add("2026年");
        items2.add("2027年");
        items2.add("2028年");
        items2.add("2029年");
        items2.add("2030年");
        items2.add("2031年");
        items2.add("2032年");
        items2.add("2033年");
        items2.add("2034年");
        items2.add("2035年");
        items2.add("2036年");
        items2.add("2037年");
        items2.add("2038年");
        items2.add("2039年");
        items2.add("2040年");
        items2.add("2041年");
        items2.add("2042年");
        items2.add("2043年");
        items2.add("2044年");
        items2.add("2045年");
        items2.add("2046年");
        items2.add("2047年");
        items2.add("2048年");
        items2.add("2049年");
        items2.add("2050年");
        items2.add("2051年");
        items2.add("2052年");
        items2.add("2053年");
        items2.add("2054年");
        items2.add("2055年");
        items2.add("2056年");
        items2.add("2057年");
        items2.add("2058年");
        items2.add("2059年");
        items2.add("2060年");
        wheelYear.setOffset(2);
        wheelYear.setItems(items2);
        wheelYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                youxiaoqiYear = "";
                String[] split = item.split("年");
                // Keeps the last two digits of the year: "2025年" splits to "2025", and
                // substring(2) gives "25".
                youxiaoqiYear = youxiaoqiYear + split[0].substring(2);
            }
        });

        // Close and confirm both only dismiss; the wheel listeners have already stored the choice,
        // so closing does not undo it.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The label is refreshed on every dismissal, whichever button closed the popup.
                tvValidity.setText(youxiaoqiMonth + "/" + youxiaoqiYear);
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style1);
        // tvCardNum only supplies the window to attach to; the popup itself is placed at the
        // bottom.
        popupWindow.showAtLocation(tvCardNum, Gravity.BOTTOM, 0, 0);
    }
}
