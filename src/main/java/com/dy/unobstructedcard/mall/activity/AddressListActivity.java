/*
 * Lists the user's shipping addresses page by page from address/listing and lets the user add,
 * edit, delete or pick one. initAdapter wires the title's add button and the adapter's child
 * clicks over one shared list, then starts a refresh. requestList fills that list, and del posts a
 * deletion and reloads when it succeeds. Tapping a row sends the address back to the caller as
 * result code 1 under the "address" extra. Any return from a page this activity opened triggers a
 * full reload.
 */
package com.dy.unobstructedcard.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseListActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.adapter.AddressAdapter;
import com.dy.unobstructedcard.mine.bean.AddressListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理
 */

public class AddressListActivity extends BaseListActivity {
    /**
     * The adapter holds this same instance, so requestList changes it in place rather than
     * replacing it.
     */
    private List<AddressListBean.ListBean> list;
    /**
     * Last page requested; 0 means nothing has loaded yet, because requestList increments it
     * before each call.
     */
    private int page = 0;

    @Override
    protected void initAdapter() {
        initTitle("收货地址管理");
        tvRight.setText("新增");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToPage(AddAddressActivity.class, true, 1);
            }
        });
        list = new ArrayList<>();
        adapter = new AddressAdapter(R.layout.item_address, list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        ToastUtils.showShort("编辑");
                        Bundle bundle = new Bundle();
                        // The tapped row's id goes along with isEdit true; the add button in the
                        // title passes no bundle at all.
                        bundle.putInt("id", list.get(position).getId());
                        bundle.putBoolean("isEdit", true);
                        jumpToPage(AddAddressActivity.class, bundle, true, 1);
                        break;
                    case R.id.tv_del:
                        new BindDialog(new TJCallBack() {
                            @Override
                            public void callBack(Intent dataIntent) {
                                String callBack = dataIntent.getStringExtra("callBack");
                                // Only a callBack of "bind" from the dialog deletes the address;
                                // any other value leaves it alone.
                                if ("bind".equals(callBack)) {
                                    del(list.get(position).getId());
                                }
                            }
                        }, AddressListActivity.this, "删除收货地址？", "确定").setLifecycle(getLifecycle()).show();
                        break;
                    case R.id.ll_address:
                        // When the caller set "luck", picking an address first asks for
                        // confirmation, since the choice can't be changed later; otherwise the row
                        // is returned at once.
                        if (getIntent().getBooleanExtra("luck", false)) {
                            new BindDialog(new TJCallBack() {
                                @Override
                                public void callBack(Intent dataIntent) {
                                    String callBack = dataIntent.getStringExtra("callBack");
                                    if ("bind".equals(callBack)) {
                                        Intent intent = new Intent();
                                        // Result code 1 with the row under "address" is the pair
                                        // ConfirmOrderActivity's onActivityResult checks for.
                                        intent.putExtra("address", list.get(position));
                                        AddressListActivity.this.setResult(1, intent);
                                        AddressListActivity.this.finish();
                                    }
                                }
                            }, AddressListActivity.this, "选择后不可修改地址", "确定").setLifecycle(getLifecycle()).show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("address", list.get(position));
                            AddressListActivity.this.setResult(1, intent);
                            AddressListActivity.this.finish();
                        }
                        break;
                }
            }
        });
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean isRefresh, boolean isResetData) {
        // A refresh restarts from 0 so the increment below requests page 1; a load-more only
        // advances, e.g. from 1 to 2.
        if (isRefresh) {
            page = 0;
        }
        page++;
        MyHttp.postForm("address/listing")
                .add("page", page)
                .added("token", getToken())
                .asDataParser(AddressListBean.class)
                .as(RxLife.asOnMain(this)).
                subscribe(data -> {
                    dismissProgressDialog();
                    // On refresh the old rows are dropped before the new page is appended,
                    // otherwise they would be listed twice.
                    if (isRefresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    list.addAll(data.getList());
                    // The server's page value and the page just requested go to the base class,
                    // which decides how loading continues.
                    requestSuccess(data.getPage(), page);
                }, throwable -> requestThrowable(throwable, "收货地址列表"));

    }

    private void del(int id) {
        MyHttp.postForm("address/del").
                add("addId", id)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(data.getMessage());
                    // The server message is shown whatever the outcome, but the list reloads only
                    // when the status is "9999".
                    if ("9999".equals(data.getStatus())) {
                        refreshList();
                    }
                }, throwable -> requestFail(throwable, "删除收货地址"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the request or result code, so added or edited
        // addresses show up.
        refreshList();
    }
}
