/*
 * Paged, searchable list of direct referral users. A search header filters by phone, and tapping a
 * row offers a dialog that opens the dialer. Each request sends the page, the search text and the
 * token, and the success callback replaces or extends the rows.
 */
package com.dy.unobstructedcard.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseListActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.adapter.DirectAdapter;
import com.dy.unobstructedcard.mine.bean.TeamListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class DirectUserListActivity extends BaseListActivity {
    /**
     * Created in initAdapter and shared with the adapter; the success callback fills it.
     */
    private List<TeamListBean.ListBean> list;
    private int page = 0;
    private EditText etKey;

    @Override
    protected void initAdapter() {
        initTitle("直推用户");
        list = new ArrayList<>();
        adapter = new DirectAdapter(R.layout.item_direct_user, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The phone is read when the row is tapped, so the dialog dials that row even if
                // the list changes later.
                final String phone = list.get(position).getPhone();
                new BindDialog(new TJCallBack() {
                    @Override
                    public void callBack(Intent intent) {
                        if ("bind".equals(intent.getStringExtra("callBack"))) {
                            Intent dial = new Intent(Intent.ACTION_DIAL);
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call.
                            dial.setData(Uri.parse("tel:" + phone));
                            startActivity(dial);
                        }
                    }
                }, getContext(), phone, "呼叫").setLifecycle(getLifecycle()).show();
            }
        });
        View headView = LayoutInflater.from(this).inflate(R.layout.item_search, null);
        headView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search is a refresh, so it starts again from page 1 with the current text.
                refreshList();
            }
        });
        // Focus moves to the search icon and is taken from the field, so the page does not open
        // with the field focused.
        headView.findViewById(R.id.iv_search).requestFocus();
        etKey = headView.findViewById(R.id.et_search);
        // Phone-type input matches the phone field sent with each request.
        etKey.setInputType(InputType.TYPE_CLASS_PHONE);
        etKey.clearFocus();
        llHeader.addView(headView, new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean refresh, boolean isResetData) {
        // A refresh resets only the page number here; the rows are cleared in the success
        // callback, so old rows stay on screen until new data arrives.
        if (refresh) {
            page = 0;
        }
        page++;
        showProgressDialog();
        MyHttp.postForm("team/listing")
                .add("page", page)
                .add("phone",etKey.getText().toString())
                .added("token", getToken())
                .asDataParser(TeamListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    dismissProgressDialog();
                    // Clearing here, not before the request, means a failed refresh keeps the old
                    // rows even though page has already gone back to 1.
                    if (refresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    list.addAll(r.getList());
                    // Passes the page value from the server together with the local page counter.
                    requestSuccess(r.getPage(), page);
                }, e -> requestThrowable(e, "我的团队-直推列表"));
    }
}
