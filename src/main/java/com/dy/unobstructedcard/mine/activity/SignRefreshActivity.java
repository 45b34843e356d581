/*
 * Shows the user's sign-in status screen inside a pull-to-refresh container, where a pull calls
 * getInfo again. getInfo fetches the status and rebuilds the benefit grid, point total, digit
 * views and sign button. Both its success and error callbacks stop the refresh spinner. sign posts
 * the sign-in and then calls getInfo so the views show the server's state. isSign is written only
 * by getInfo and decides whether a tap on the sign button sends a request.
 */
package com.dy.unobstructedcard.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.common.web.WebViewActivity3;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.fragment.GoodsListFragment;
import com.dy.unobstructedcard.mine.adapter.SignBenefitAdapter;
import com.dy.unobstructedcard.mine.bean.SignBean;
import com.dy.unobstructedcard.mine.bean.SignInfoBean;
import com.dy.unobstructedcard.view.SignSuccessDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class SignRefreshActivity extends BaseActivity {


    @BindView(R.id.tv_k)
    TextView tvK;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rv_benefit)
    RecyclerView rvBenefit;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private SignBenefitAdapter adapter;
    private List<SignInfoBean.NumListBean> list;

    private boolean isSign = false;

    private SignSuccessDialog signSuccessDialog;


    @Override
    protected void onCreate(
            Bundle savedInstanceState) {

        // Window features can only be requested before content is added, so this call has to come
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_sign2);
        // Binding needs the inflated layout and must run before initView, which uses the bound
        // fields.
        ButterKnife.bind(this);


        initView();

    }


    @Override
    protected void initView() {
        // The adapter keeps this list instance; getInfo clears and refills it in place rather than
        // replacing it.
        list = new ArrayList<>();
        adapter = new SignBenefitAdapter(R.layout.item_sign_benefit, list);
        rvBenefit.setLayoutManager(new GridLayoutManager(this, 7));
        rvBenefit.setAdapter(adapter);

        // The goods list fragment fills the content frame, and replace removes any fragment
        // already in it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, GoodsListFragment.getInstance("")).commit();

        getInfo();

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_main));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-runs the full info request, which also shows the progress dialog on
                // top of the spinner.
                getInfo();

            }
        });
    }


    private void getInfo() {
        showProgressDialog();
        // RxLife.asOnMain delivers the callbacks on the main thread and ends the subscription with
        // this activity's lifecycle.
        MyHttp.postForm("sign/info").added("token", getToken()).asDataParser(SignInfoBean.class).as(RxLife.asOnMain(this)).subscribe(result -> {
            dismissProgressDialog();
            // The spinner is stopped on both paths; without this, a pull would leave it turning
            // after the response.
            refreshLayout.setRefreshing(false);
            list.clear();
            list.addAll(result.getNum_list());

            // The adapter gets the new count before the redraw so that every cell is bound with
            // it.
            adapter.setCount(result.getSign_count());

            adapter.notifyDataSetChanged();
            tvPoint.setText(result.getAll_point());

            // spread the sign count over the thousands/hundreds/tens/units views
            String signCount = String.valueOf(result.getSign_count());
            // tvK is hidden first so that an old thousands value cannot remain after a shorter
            // count. Only counts of four or more digits show it again.
            tvK.setVisibility(View.GONE);
            // Worked cases: 1008 gives tvK "1", tvB "0", tvS "0", tvD "8". 30 gives 0, 3, 0. 9
            // gives 0, 0, 9.
            if (signCount.length() > 3) {
                tvK.setVisibility(View.VISIBLE);
                tvK.setText(signCount.substring(0, signCount.length() - 3));
                tvB.setText(signCount.substring(signCount.length() - 3, signCount.length() - 2));
                tvS.setText(signCount.substring(signCount.length() - 2, signCount.length() - 1));
                tvD.setText(signCount.substring(signCount.length() - 1));
            } else if (signCount.length() > 2) {
                tvB.setText(signCount.substring(0, signCount.length() - 2));
                tvS.setText(signCount.substring(signCount.length() - 2, signCount.length() - 1));
                tvD.setText(signCount.substring(signCount.length() - 1));
            } else if (signCount.length() > 1) {
                tvB.setText("0");
                tvS.setText(signCount.substring(0, signCount.length() - 1));
                tvD.setText(signCount.substring(signCount.length() - 1));
            } else {
                tvB.setText("0");
                tvS.setText("0");
                tvD.setText(signCount);
            }

            // Only the value 1 counts as signed; any other value keeps the button active and its
            // tap sending a request.
            isSign = result.getIs_sign() == 1;
            if (isSign) {
                tvSign.setText("已签到");
                tvSign.setBackground(getResources().getDrawable(R.drawable.bg_main_stroke_white_16));
                tvSign.setTextColor(getResources().getColor(R.color.white));
                tvSign.getPaint().setFakeBoldText(true);
            } else {
                tvSign.setText("签到");
                tvSign.setBackground(getResources().getDrawable(R.drawable.rectangle_white_full_16));
                tvSign.setTextColor(getResources().getColor(R.color.app_main_t));
            }


        }, throwable -> {
            // On failure every view keeps the state from the last successful response, and isSign
            // is unchanged.
            refreshLayout.setRefreshing(false);
            dismissProgressDialog();
            showLog("签到信息" + ":报异常2:", throwable.getMessage());
            ToastUtils.showShort("获取签到信息失败请刷新重试..");
        });
    }

    private void sign() {
        showProgressDialog();
        MyHttp.postForm("sign/add").added("token", getToken()).asDataParser(SignBean.class).as(RxLife.asOnMain(this)).subscribe(result -> {
            dismissProgressDialog();
            // The views are refreshed from the server through getInfo rather than updated from
            // this response.
            getInfo();

            // The dialog is stored so onDestroy can close it; each successful sign overwrites the
            // reference.
            signSuccessDialog = new SignSuccessDialog(this, result.getNum() + "", result.getCount() + "");
            signSuccessDialog.show();

        }, throwable -> requestFail(throwable, "签到"));

    }


    /**
     * Four ids route here, and a tap on the sign button is ignored while isSign is true.
     */
    @OnClick({R.id.iv_back, R.id.ll_point, R.id.tv_sign, R.id.tv_rule})
    public void onViewClicked(
            View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_point:
                jumpToPage(MyBeanListActivity.class);
                break;
            case R.id.tv_rule:
                Bundle bundle = new Bundle();
                bundle.putString("title", "签到规则");
                bundle.putString("url", "http://app.example/api/agreement/sign");
                jumpToPage(WebViewActivity3.class, bundle);
                break;
            case R.id.tv_sign:
                // Before the first getInfo response isSign is still false, so an early tap sends a
                // request.
                if (!isSign)
                    sign();
                break;
        }
    }


    @Override
    protected void onDestroy() {


        // The dialog is closed before super.onDestroy so its window is not left attached. The
        // field is null if no sign-in succeeded.
        if (signSuccessDialog != null) {
            signSuccessDialog.disMiss();
        }
        super.onDestroy();
    }

}
