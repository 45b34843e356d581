/*
 * Lists credit cards page by page from creditcard/listing with a fixed status parameter, and lets
 * each row be deleted after confirmation or opened for editing. Row child clicks are routed by
 * view id. The delete path shows a BindDialog whose callback calls delCard, which posts
 * creditcard/del and reloads only when the reply status is "9999". The edit path opens
 * EditCreditActivity. Any activity result delivered to this fragment reloads the list. The list is
 * created once and handed to the adapter, so every later update changes it in place.
 */
package com.dy.unobstructedcard.mine.fragment;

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
import com.dy.unobstructedcard.card.bean.CreditListBean;
import com.dy.unobstructedcard.mine.activity.EditCreditActivity;
import com.dy.unobstructedcard.mine.adapter.CreditCardListAdapter;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class CreditCardListFragment extends BaseListFragment {
    /**
     * The adapter is given this exact instance. clear and addAll keep that link, which assigning a
     * new list would break.
     */
    private List<CreditListBean.ListBean> list = new ArrayList<>();
    private int page = 0;

    @Override
    protected void initAdapter() {
        adapter = new CreditCardListAdapter(R.layout.item_credit_card_list, list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tv_del and tv_edit are handled; taps on any other child view do nothing.
                switch (view.getId()) {
                    case R.id.tv_del:
                        new BindDialog(new TJCallBack() {
                            @Override
                            public void callBack(Intent intent) {
                                // The card is deleted only when the callback Intent carries "bind"
                                // under "callBack". Any other value, or a missing extra, does
                                // nothing.
                                if ("bind".equals(intent.getStringExtra("callBack"))) {
                                    // position is captured when the dialog opens and used again on
                                    // confirm. The card deleted is whichever one sits at that
                                    // index when the user confirms.
                                    delCard(list.get(position).getId());
                                }
                            }
                        }, getContext(), "删除该信用卡？", "确定")
                                .setLifecycle(getLifecycle())
                                .show();
                        break;
                    case R.id.tv_edit:
                        Bundle bundle = new Bundle();
                        // Concatenating with "" turns the id into a String, so it is stored under
                        // "id" with putString.
                        bundle.putString("id", "" + list.get(position).getId());
                        jumpToPage(EditCreditActivity.class, bundle, true, 1);
                        break;
                }
            }
        });

        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean isRefresh, boolean isResetData) {
        // A refresh resets page so that page 1 is requested; a load-more sends the next page
        // number.
        if (isRefresh) {
            page = 0;
        }
        page++;
        showProgressDialog();
        MyHttp.postForm("creditcard/listing")
                .add("page", page)//页码
                .add("status", 2)
                .added("token", getToken())
                .asDataParser(CreditListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();

                    // Old rows are cleared only once a refresh response arrives, and the adapter
                    // is notified before the new page is appended.
                    if (isRefresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }

                    list.addAll(bean.getList());

                    requestSuccess(bean.getPage(), page);
                }, e -> requestFail(e, "银行卡管理-信用卡列表"));
    }

    /**
     * Sends the card id and always shows the server's message, whatever the outcome. Only a status
     * of exactly "9999" reloads the list; any other status leaves the rows as they were.
     */
    private void delCard(String cardId) {
        showProgressDialog();
        MyHttp.postForm("creditcard/del")
                .add("creditcardId", cardId)//信用卡id
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();

                    ToastUtils.showShort(bean.getMessage());
                    if ("9999".equals(bean.getStatus())) {
                        refreshList();
                    }
                }, e -> requestFail(e, "银行卡管理-删除信用卡"));
    }

    /**
     * Reloads on every result, whatever the requestCode, resultCode or data. A result that carries
     * no change still triggers a fresh load.
     */
    @Override
    public void onActivityResult(int requestCode , int resultCode , @Nullable Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        refreshList();
    }
}
