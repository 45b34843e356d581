/*
 * Edits one shipping-address form of name, phone, address and a default flag, and posts it to the
 * server. In edit mode the form is first filled from the server. Saving checks the three text
 * fields in order, then posts them with the default flag to the edit or add endpoint.
 */
package com.dy.unobstructedcard.mall.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.AddressListBean;
import com.rxjava.rxlife.RxLife;

/**
 * 新增/编辑收货地址
 * Without extras it adds an address; with "isEdit" it loads the address "id" and saves over it.
 * A save closes the page with result 1, which AddressListActivity reloads on.
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;

    /**
     * Read once from the intent. It decides the title, whether the form is preloaded, and which
     * endpoint a save uses.
     */
    private boolean isEdit;
    /**
     * Address id for edit mode. It is 0 when the extra is absent and is never sent when adding.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Binding must follow setContentView, because the required views are looked up in the
        // window and a missing one throws.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        id = getIntent().getIntExtra("id", 0);
        initTitle(isEdit ? "编辑收货地址" : "新增收货地址");
        if (isEdit) {
            getAddressInfo();
        }
    }

    private void getAddressInfo() {
        showProgressDialog();
        // Fills the form from the server's copy of the address, parsed as an address-list item.
        MyHttp.postForm("address/info")
                .add("addId", id)
                .added("token", getToken())
                .asDataParser(AddressListBean.ListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    etName.setText(data.getRealname());
                    etPhone.setText(data.getPhone());
                    etAddress.setText(data.getAddress());
                    // Only a server value of 1 checks the box; any other value leaves it
                    // unchecked.
                    cbDefault.setChecked(data.getIs_default() == 1);
                }, throwable -> requestFail(throwable, "收货地址详情"));
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // Fields are checked in the order name, phone, address. The first empty one shows its own
        // toast and nothing is sent. Only emptiness after trimming is checked.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入收货人姓名");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showShort("请输入详细地址");
            return;
        }
        showProgressDialog();
        // Editing names the address; adding leaves addId out.
        MyHttp request = MyHttp.postForm(isEdit ? "address/edit" : "address/add");
        if (isEdit) {
            request.add("addId", id);
        }
        // The default flag is sent as 1 when checked and 0 otherwise, matching the 1 read back in
        // getAddressInfo.
        request.add("realname", name)
                .add("phone", phone)
                .add("address", address)
                .add("is_default", cbDefault.isChecked() ? 1 : 0)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(data.getMessage());
                    // Only this status closes the page with a result. Any other status keeps the
                    // form open after showing the server's message.
                    if ("9999".equals(data.getStatus())) {
                        setResult(1);
                        finish();
                    }
                }, throwable -> requestFail(throwable, "保存收货地址"));
    }
}
