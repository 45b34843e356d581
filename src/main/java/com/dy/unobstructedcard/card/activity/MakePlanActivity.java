/*
 * Gathers a repayment plan for one credit card: the amount, the dates and the region. Dates come
 * from a picker bounded by the card's statement and repayment days. The region is picked through a
 * three-level popup fed by repeated Repayment/area requests. makePlan checks the input and posts
 * it with the card id and channel; on "9999" it opens the plan preview, and a result of 1 from
 * there closes this screen with result 1 too. Subclasses change the layout, the title and the date
 * checks through the protected hooks.
 */
package com.dy.unobstructedcard.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.view.calendar.repaymentDate.RepaymentSelectDateMultiDialog;
import com.dy.mylibrary.view.dialog.SelectAreaPopup;
import com.dy.mylibrary.view.dialog.bean.RepaymentAreaBean;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.bean.CreditListBean;
import com.rxjava.rxlife.RxLife;

import java.util.List;

/**
 * 制定还款计划: 还款金额、还款日期(可多选)和消费地区, 提交后进入计划预览
 * 预览页提交成功返回 1 时, 本页也返回 1 并关闭
 */
public class MakePlanActivity extends BaseActivity implements SelectAreaPopup.SelectAreaBack {

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * Read from the "card" extra in onCreate. selectDate and makePlan need it non-null.
     */
    protected CreditListBean.ListBean card;
    private String channel;
    /**
     * 还款日期 "yyyy-MM-dd" 逗号分隔; 智能还款改用开始、结束日期
     */
    protected String date = "", startDate = "", endDate = "";
    /**
     * pId is the province whose cities were last requested. showAreaList compares replies against
     * it to tell cities from districts.
     */
    private String pId = "", province = "", city = "";
    private SelectAreaPopup selectAreaPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the overridable getLayoutId, and bind(this) binds by the runtime
        // class, so a subclass gets its own layout and fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        card = (CreditListBean.ListBean) getIntent().getSerializableExtra("card");
        channel = getIntent().getStringExtra("channel");
        initView();
    }

    protected int getLayoutId() {
        return R.layout.activity_make_plan;
    }

    @Override
    protected void initView() {
        initTitle("制定还款计划");
    }

    @OnClick({R.id.ll_date, R.id.ll_city, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date://还款日期
                selectDate(intent -> {
                    date = intent.getStringExtra("date");
                    tvDate.setText(date);
                });
                break;
            case R.id.ll_city://消费地区
                getArea("", true);
                break;
            case R.id.tv_next:
                makePlan();
                break;
        }
    }

    /**
     * 在账单日至还款日之间选择日期
     */
    protected void selectDate(TJCallBack callBack) {
        // Both days are parsed as integers, so a non-numeric value throws NumberFormatException.
        new RepaymentSelectDateMultiDialog(this, Integer.parseInt(card.getStatement_date()),
                Integer.parseInt(card.getRepayment_date()), callBack).show();
    }

    /**
     * 日期是否已选, 未选时提示
     */
    protected boolean checkDate() {
        if (StringUtils.isEmpty(date)) {
            ToastUtils.showShort("请选择还款日期");
            return false;
        }
        return true;
    }

    private void makePlan() {
        // Checks run in the order amount, dates, region and stop at the first failure. The amount
        // is only checked for emptiness.
        if (StringUtils.isEmpty(etMoney.getText().toString())) {
            ToastUtils.showShort("请输入还款金额");
            return;
        }
        if (!checkDate()) {
            return;
        }
        if (StringUtils.isEmpty(city)) {
            ToastUtils.showShort("请选择消费地区");
            return;
        }
        showProgressDialog();
        // Both date forms are always sent, and the one not used stays an empty string. A plain
        // plan therefore posts an empty start_date and end_date.
        MyHttp.postForm("repayment/make_plan")
                .add("cardId", card.getId())
                .add("money", etMoney.getText().toString())
                .add("date", date)
                .add("start_date", startDate)
                .add("end_date", endDate)
                .add("province", province)
                .add("city", city)
                .add("channel", channel)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    if ("9999".equals(bean.getStatus())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("cardId", card.getId());
                        // onActivityResult closes this screen when request code 1 returns with
                        // result 1.
                        jumpToPage(PreviewPlanActivity.class, bundle, true, 1);
                    } else {
                        // A successful reply shows no message; only failures show it.
                        ToastUtils.showShort(bean.getMessage());
                    }
                }, e -> requestFail(e, "制定计划"));
    }

    /**
     * fid 为空时加载省份并弹出选择框, 否则加载下一级
     */
    private void getArea(String fid, boolean isProvince) {
        // Replies arrive asynchronously and are routed by showAreaList using isProvince and the
        // fid that was sent.
        MyHttp.postForm("Repayment/area")
                .add("fid", fid)
                .added("token", getToken())
                .asDataListParser(RepaymentAreaBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> showAreaList(data, isProvince, fid), e -> requestFail(e, "制定计划-选择地区"));
    }

    private void showAreaList(List<RepaymentAreaBean> data, boolean isProvince, String fid) {
        // A province list creates a new popup and at once loads the first province's cities, so
        // the second column is filled. A reply whose fid equals pId is a city list, and any other
        // reply goes to districts. Lists that arrive with no popup are dropped.
        if (isProvince) {
            if (data.size() < 1) {
                ToastUtils.showShort("获取省份信息失败！");
                return;
            }
            selectAreaPopup = new SelectAreaPopup(this, "选择消费地区", data, this);
            getCity(data.get(0).getId());
            selectAreaPopup.show();
        } else if (selectAreaPopup != null && fid.equals(pId)) {
            selectAreaPopup.setCitys(data);
        } else if (selectAreaPopup != null) {
            selectAreaPopup.setAreas(data);
        }
    }

    @Override
    public void getCity(String provinceId) {
        pId = provinceId;
        // pId is set before the request, so the reply's fid matches it and is treated as cities.
        getArea(provinceId, false);
    }

    @Override
    public void getArea(String cityId) {
        // Uses the same endpoint with the city id as fid. As long as that id differs from pId, the
        // reply goes to setAreas.
        getArea(cityId, false);
    }

    @Override
    public void select(String provinceId, String cityId, String areaId, String province, String city, String area) {
        // Only the names are kept and posted; the ids and the district are ignored.
        this.province = province;
        this.city = city;
        tvCity.setText(province + " " + city);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 计划已提交
        if (requestCode == 1 && resultCode == 1) {
            // Passes result 1 on to the screen that opened this one.
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the popup does not outlive the activity's window.
        if (selectAreaPopup != null) {
            selectAreaPopup.dismiss();
        }
        super.onDestroy();
    }
}
