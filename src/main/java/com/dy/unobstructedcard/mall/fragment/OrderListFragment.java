/*
 * Lists the user's orders for one status, passed as "type" in getInstance, fetching 10 per page
 * from orders/listing into an OrderAdapter. Tapping a row opens OrderInfoActivity. The pay button
 * opens the same screen with a "pay" flag and request code 1, and a result code 1 reloads the
 * list. The confirm button asks for confirmation in a BindDialog, then posts orders/confirmorder
 * and reloads if the status is "9999". initAdapter shows the progress dialog itself and starts the
 * first load.
 */
package com.dy.unobstructedcard.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.activity.OrderInfoActivity;
import com.dy.unobstructedcard.mall.adapter.OrderAdapter;
import com.dy.unobstructedcard.mall.bean.OrderListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseListFragment {

    /**
     * Page last requested: requestList increments it before each call, and a clearing request
     * restarts it from 0, so the first request sends page 1.
     */
    private int page = 0;
    /**
     * Status code sent to the server as "status"; OrderListActivity passes "9" for all orders and
     * 0, 1, 3, 4 or 5 for single states.
     */
    private String type = "";
    private List<OrderListBean.ListBean> list;


    public static OrderListFragment getInstance(String type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapter() {
        list = new ArrayList<>();
        type = getArguments().getString("type");
        adapter = new OrderAdapter(R.layout.item_order, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens order details by id without a request code, so coming back from that
                // screen does not reload this list.
                Bundle bundle = new Bundle();
                bundle.putInt("orderId", list.get(position).getId());
                jumpToPage(OrderInfoActivity.class, bundle);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        // The dialog callback confirms only when the intent's "callBack" extra is
                        // "bind"; the order id is read from the list at that moment, not when the
                        // button was tapped.
                        new BindDialog(new TJCallBack() {
                            @Override
                            public void callBack(Intent intent) {
                                if ("bind".equals(intent.getStringExtra("callBack"))) {
                                    confirmOrder(list.get(position).getId());
                                }
                            }
                        }, getContext(), "确认收货？", "确定").setLifecycle(getLifecycle()).show();
                        break;
                    case R.id.tv_pay:
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", list.get(position).getId());
                        bundle.putBoolean("pay", true);
                        // Request code 1 links this to onActivityResult, which reloads when the
                        // details screen returns result code 1.
                        jumpToPage(OrderInfoActivity.class, bundle, true, 1);
                        break;
                }
            }
        });
        // Loading starts here in initAdapter; OrderListActivity's page-change listener also calls
        // refreshList when this tab is selected.
        showProgressDialog();
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean clear, boolean isResetData) {
        // Resetting to 0 and then incrementing makes a clearing request fetch page 1; otherwise
        // the following page is fetched.
        if (clear) {
            page = 0;
        }
        page++;
        MyHttp request = MyHttp.postForm("orders/listing");
        request.add("status", type);
        request.add("page", page)
                .add("limit", 10)
                .added("token", getToken())
                .asDataParser(OrderListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    // Old rows stay on screen until a clearing response arrives and are removed
                    // only on success, so a failed reload leaves them shown.
                    if (clear) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    list.addAll(bean.getList());
                    // requestSuccess receives the server's page data and the page number just
                    // requested.
                    requestSuccess(bean.getPage(), page);
                }, throwable -> {
                    requestThrowable(throwable, "获取我的订单");
                });
    }


    /**
     * Posts the confirmation for one order. The server's message is always shown as a toast, only
     * status "9999" reloads the list, and errors go to requestThrowable.
     */
    private void confirmOrder(int ordersId) {
        MyHttp.postForm("orders/confirmorder")
                .add("ordersId", ordersId)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(simpleResponseBean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(simpleResponseBean.getMessage());
                    if ("9999".equals(simpleResponseBean.getStatus())) {
                        refreshList();
                    }
                }, throwable -> {
                    requestThrowable(throwable, "确认收货");
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from OrderInfoActivity, opened with request code 1 by the pay button,
        // triggers a reload.
        if (requestCode == 1 && resultCode == 1) {
            refreshList();
        }
    }
}
