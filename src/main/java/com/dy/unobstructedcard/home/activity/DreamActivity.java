/*
 * Collects a partner application and submits it. On creation it loads an HTML description. Sex and
 * "has company" are picked from two-item wheel dialogs. Location comes from a
 * province/city/district popup fed by chained area requests that share pId and cId. Province
 * results create the popup and at once preload the first province's cities. The popup's callbacks
 * then set pId or cId and request the next level. The submit button validates the fields one by
 * one, then posts them, and the activity finishes with result 1 only on status "9999".
 */
package com.dy.unobstructedcard.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.utils.TextUtils;
import com.dy.mylibrary.view.dialog.SelectAreaPopup;
import com.dy.mylibrary.view.dialog.WhellViewDialog;
import com.dy.mylibrary.view.dialog.bean.RepaymentAreaBean;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class DreamActivity extends BaseActivity implements SelectAreaPopup.SelectAreaBack {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_income)
    EditText etIncome;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_des)
    TextView tvDes;
    /**
     * Province whose cities are requested next; empty means no province, which blocks a city
     * request (type 1).
     */
    private String pId = "";
    /**
     * City whose districts are requested next; empty blocks a district request (type 2).
     */
    private String cId = "";
    /**
     * Stays null until a province list arrives. City or district results that arrive before then
     * are dropped in showAreaList.
     */
    private SelectAreaPopup selectAreaPopup;
    /**
     * Names from the last popup selection, joined with spaces into tvLocation.
     */
    private String province, city, area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void initView() {
        initTitle("梦想合伙人");
        getDes();
    }

    /**
     * Prefixes a label to the returned HTML and renders it with TextUtils.fromHtml, which also
     * receives the target TextView.
     */
    private void getDes() {
        showProgressDialog();
        MyHttp.postForm("agreement/agent")
                .added("token", getToken())
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    tvDes.setText(TextUtils.fromHtml("合伙人说明：" + data, tvDes));
                }, throwable -> requestFail(throwable, "合伙人说明"));
    }

    /**
     * Checks run in a fixed order: name, sex, phone, company, income, location, address, then
     * content. The first empty field shows its toast and stops, so only one message appears per
     * tap. Content is read first but checked last.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        String content = etContent.getText().toString();
        String phone = etPhone.getText().toString();
        String name = etName.getText().toString();
        String sex = tvSex.getText().toString();
        String isCompany = tvCompany.getText().toString();
        String yearMoney = etIncome.getText().toString();
        String location = tvLocation.getText().toString();
        String address = etAddress.getText().toString();

        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入您的姓名");
            return;
        }
        if (StringUtils.isEmpty(sex)) {
            ToastUtils.showShort("请选择性别");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入您的手机号码");
            return;
        }
        if (StringUtils.isEmpty(isCompany)) {
            ToastUtils.showShort("请选择是否有企业");
            return;
        }
        if (StringUtils.isEmpty(yearMoney)) {
            ToastUtils.showShort("请输入您的年收入");
            return;
        }
        if (StringUtils.isEmpty(location)) {
            ToastUtils.showShort("请选择地区");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showShort("请输入您的常住地址");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的梦想理由");
            return;
        }

        // The address sent is the location text joined directly to the typed address with no
        // separator, for example "P C D" followed by the street text.
        showProgressDialog();
        MyHttp.postForm("question/partner")
                .add("content", content)
                .add("phone", phone)
                .add("realname", name)
                .add("content", content)
                .add("phone", phone)
                .add("sex", sex)
                .add("isCompany", isCompany)
                .add("yearMoney", yearMoney)
                .add("address", location + address)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(data.getMessage());
                    // Only status "9999" sets result 1 and closes the screen; any other status
                    // leaves the form open with the server message shown.
                    if ("9999".equals(data.getStatus())) {
                        setResult(1);
                        finish();
                    }
                }, throwable -> requestFail(throwable, "梦想合伙人"));
    }

    @OnClick({R.id.tv_location, R.id.tv_company, R.id.tv_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_company:
                showCompany();
                break;
            case R.id.tv_location:
                // Cleared so the province request sends an empty fid, and a city request cannot
                // reuse a province from an earlier session.
                pId = "";
                getArea(0);
                break;
            case R.id.tv_sex:
                showSex();
                break;
        }
    }

    private void showSex() {
        List<String> list = new ArrayList();
        list.add("男");
        list.add("女");
        new WhellViewDialog(this, "请选择性别", list, new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                // The chosen index is read from the "callBack" extra, defaulting to 0, and used to
                // index the same two-item list, so 1 selects the second option.
                int select = intent.getIntExtra("callBack", 0);
                tvSex.setText(list.get(select));
            }
        }).setLifecycle(getLifecycle()).show();
    }

    private void showCompany() {
        List<String> list = new ArrayList();
        list.add("是");
        list.add("否");
        new WhellViewDialog(this, "请选择是否有企业", list, new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                int select = intent.getIntExtra("callBack", 0);
                tvCompany.setText(list.get(select));
            }
        }).setLifecycle(getLifecycle()).show();
    }

    /**
     * type 0 loads provinces, 1 loads the cities of pId and 2 loads the districts of cId. fid
     * defaults to pId, and only type 2 switches to cId. The guards stop a level whose parent is
     * unset: for example, type 2 with cId "" shows a toast and sends no request.
     */
    private void getArea(int type) {
        String fid = pId;
        if (type == 2) {
            fid = cId;
        }
        if (type == 1 && StringUtils.isEmpty(pId)) {
            ToastUtils.showShort("请先选择省份");
            return;
        }
        if (type == 2 && StringUtils.isEmpty(cId)) {
            ToastUtils.showShort("请先选择城市");
            return;
        }
        showProgressDialog();
        MyHttp.postForm("Repayment/area")
                .add("fid", fid)
                .added("token", getToken())
                .asDataListParser(RepaymentAreaBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    showAreaList(data, type);
                }, throwable -> requestFail(throwable, "梦想合伙人-选择地区/城市"));
    }

    /**
     * Routes the result by level. Districts and cities go into an existing popup. Provinces create
     * the popup, then preload the cities of the first province through getCity before showing it.
     * An empty province list stops before any popup is created.
     */
    private void showAreaList(List<RepaymentAreaBean> data, int type) {
        if (type == 2) {
            if (selectAreaPopup != null) {
                selectAreaPopup.setAreas(data);
            }
        } else if (type == 1) {
            if (selectAreaPopup != null) {
                selectAreaPopup.setCitys(data);
            }
        } else {
            if (data.size() < 1) {
                ToastUtils.showShort("获取省份信息失败！");
                return;
            }
            selectAreaPopup = new SelectAreaPopup(this, "选择地区", data, this);
            getCity(data.get(0).getId());
            selectAreaPopup.show();
        }
    }

    /**
     * Called by the popup when a province is chosen, and once by showAreaList for the first
     * province. It records the id so that getArea(1) passes the guard and sends it as fid.
     */
    @Override
    public void getCity(String provinceId) {
        this.pId = provinceId;
        getArea(1);
    }

    /**
     * Overload of the int version: it records the city id so that getArea(2) passes its guard and
     * sends cId as fid.
     */
    @Override
    public void getArea(String cityId) {
        this.cId = cityId;
        getArea(2);
    }

    /**
     * Keeps the three names and shows them as "province city district" in the location field that
     * submit validates.
     */
    @Override
    public void select(String provinceId, String cityId, String areaId, String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
        tvLocation.setText(String.format("%s %s %s", this.province, this.city, this.area));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the popup is not left open once the activity is torn
        // down.
        if (selectAreaPopup != null) {
            selectAreaPopup.dismiss();
        }
        super.onDestroy();
    }
}
