/*
 * Lists repayment plans whose status matches the type argument, paging through repayment/listing.
 * Tapping a row opens PlanInfoActivity for that plan's id; tapping a row's child view offers
 * cancel for status 1 or resume for status 3 and ignores other statuses. Cancel and resume each
 * post the plan id and reload on the "9999" success status, and every return from a started
 * activity reloads as well.
 */
package com.dy.unobstructedcard.card.fragment;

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
import com.dy.unobstructedcard.card.activity.PlanInfoActivity;
import com.dy.unobstructedcard.card.adapter.PlanListAdapter;
import com.dy.unobstructedcard.card.bean.PlanListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划列表
 */

public class PlanListFragment extends BaseListFragment {

    /**
     * Backing list shared with the adapter; requestList clears or appends to it in place, and the
     * click listeners index into it by position.
     */
    private List<PlanListBean.ListBean> list;
    /**
     * Page counter starting at 1: requestList resets it to 0 on a refresh and increments it before
     * sending, so a refresh asks for page 1.
     */
    private int page = 0;
    /**
     * Plan status filter from the arguments, sent as the status field of every list request.
     */
    private String type;

    public static PlanListFragment getInstance(String type) {
        PlanListFragment planListFragment = new PlanListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        planListFragment.setArguments(bundle);
        return planListFragment;
    }

    @Override
    protected void initAdapter() {
        // Read here, before the first load, because requestList sends it on every request.
        type = getArguments().getString("type");
        list = new ArrayList<>();
        adapter = new PlanListAdapter(R.layout.item_repayment_plan, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Only the plan id is passed; the return from the detail page reaches
                // onActivityResult, which reloads the list.
                bundle.putInt("repId", list.get(position).getId());
                jumpToPage(PlanInfoActivity.class, bundle, true,1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a callBack extra of "bind" runs the action, and the plan id is read from
                // list at the moment the dialog calls back, not at tap time.
                if(list.get(position).getStatus() == 1){
                    new BindDialog(
                            new TJCallBack() {
                                @Override
                                public void callBack(Intent intent) {
                                    if ("bind".equals(intent.getStringExtra("callBack"))) {
                                        cancel(list.get(position).getId());
                                    }
                                }
                            }, getContext(),
                            "确定要取消该计划吗？",
                            "再想想",
                            "取消计划")
                            .setLifecycle(getLifecycle())
                            .show();
                }else if(list.get(position).getStatus() == 3){
                    new BindDialog(
                            new TJCallBack() {
                                @Override
                                public void callBack(Intent intent) {
                                    if ("bind".equals(intent.getStringExtra("callBack"))) {
                                        continuePlan(list.get(position).getId());
                                    }
                                }
                            }, getContext(),
                            "继续执行此计划",
                            "取消",
                            "确认")
                            .setLifecycle(getLifecycle())
                            .show();
                }
            }
        });
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean isRefresh, boolean isResetData) {
        // A refresh restarts at page 1; cardId is always sent as 0.
        if (isRefresh) page = 0;
        page++;
        showProgressDialog();
        MyHttp.postForm("repayment/listing")
                .add("page", page)
                .add("status", type)
                .add("cardId", 0)
                .added("token", getToken())
                .asDataParser(PlanListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    // Old rows are dropped only on a refresh; a load-more appends the next page
                    // after the current rows.
                    if (isRefresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    list.addAll(bean.getList());
                    requestSuccess(bean.getPage(),page);
                }, e -> requestThrowable(e,"计划列表"));
    }

    /**
     * 取消计划
     */
    private void cancel(int repId) {
        showProgressDialog();
        MyHttp.postForm("repayment/cancel_repayment")
                .add("repId", repId)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(bean.getMessage());
                    // Only "9999" reloads the list; any other status just shows the server
                    // message.
                    if ("9999".equals(bean.getStatus())) {
                        refreshList();
                    }
                }, e -> requestFail(e,"取消计划"));
    }

    /**
     * 继续执行计划
     */
    private void continuePlan(int repId) {
        showProgressDialog();
        MyHttp.postForm("repayment/do_repayment")
                .add("repId", repId)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(bean.getMessage());
                    // Same rule as cancel: the list reloads only on "9999", so the row shows the
                    // plan's new status.
                    if ("9999".equals(bean.getStatus())) {
                        refreshList();
                    }
                }, e -> requestFail(e,"继续执行计划"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after every return, whatever the request or result code.
        refreshList();
    }
}
