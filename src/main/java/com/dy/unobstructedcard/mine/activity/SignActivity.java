/*
 * Shows the user's sign-in status screen, with a collapsing app bar. It fetches the current
 * sign-in info and shows the running count as separate digit views, a seven-column benefit grid
 * and the point total, and lets the user sign in. onCreate binds the views and calls initView,
 * which wires the list and grid and sends the first getInfo request. sign posts the sign-in, then
 * calls getInfo again so every view is redrawn from the server's answer, and shows the success
 * dialog. The isSign field is written only by getInfo and decides whether a tap on the sign button
 * sends a request.
 */
package com.dy.unobstructedcard.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.common.web.WebViewActivity3;
import com.dy.mylibrary.view.behavior.AppBarStateChangeListener;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.fragment.GoodsListFragment;
import com.dy.unobstructedcard.mine.adapter.SignBenefitAdapter;
import com.dy.unobstructedcard.mine.bean.SignBean;
import com.dy.unobstructedcard.mine.bean.SignInfoBean;
import com.dy.unobstructedcard.view.SignSuccessDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseActivity {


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
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.fl_top)
    FrameLayout flTop;

    private SignBenefitAdapter adapter;
    private List<SignInfoBean.NumListBean> list;

    private boolean isSign = false;

    private SignSuccessDialog signSuccessDialog;


    @Override
    protected void onCreate(
            Bundle savedInstanceState) {

        // The no-title feature has to be requested before super.onCreate and setContentView add
        // content to the window, because Android rejects feature requests made after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_sign);
        // Binding must come after setContentView so the annotated ids exist in the inflated
        // layout. It must also come before initView, which uses those fields at once.
        ButterKnife.bind(this);


        initView();

    }


    @Override
    protected void initView() {
        // The adapter keeps this same list instance, and getInfo clears and refills it in place.
        // Assigning a new list to the field would leave the grid drawing the old one.
        list = new ArrayList<>();
        adapter = new SignBenefitAdapter(R.layout.item_sign_benefit, list);
        // Seven cells per row, one cell for each entry of the server's list.
        rvBenefit.setLayoutManager(new GridLayoutManager(this, 7));
        rvBenefit.setAdapter(adapter);

        // Puts the goods list fragment in the content frame below the app bar; replace removes any
        // fragment already in that frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, GoodsListFragment.getInstance("")).commit();

        getInfo();

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(
                    AppBarLayout appBarLayout,
                    int state) {

                // Expanded hides flTop and collapsed shows it. Any other state hides it only if it
                // is showing.
                if (state == EXPANDED) {
                    flTop.setVisibility(View.GONE);
                } else if (state == COLLAPSED) {
                    flTop.setVisibility(View.VISIBLE);
                } else {
                    if (flTop.getVisibility() == View.VISIBLE) {
                        flTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    private void getInfo() {
        // Both the success and the error callback dismiss this dialog, so any request that reaches
        // a callback closes it.
        showProgressDialog();
        // RxLife.asOnMain delivers the callbacks on the main thread and ties the subscription to
        // this activity's lifecycle, so a response that arrives after the activity is destroyed is
        // not handled.
        MyHttp.postForm("sign/info").added("token", getToken()).asDataParser(SignInfoBean.class).as(RxLife.asOnMain(this)).subscribe(result -> {
            dismissProgressDialog();
            list.clear();
            list.addAll(result.getNum_list());

            // The count is given to the adapter before the redraw so that every cell is bound with
            // the new value.
            adapter.setCount(result.getSign_count());

            adapter.notifyDataSetChanged();
            tvPoint.setText(result.getAll_point() + "");

            // spread the sign count over the thousands/hundreds/tens/units views
            String signCount = String.valueOf(result.getSign_count());
            // tvK is hidden first so that a short count arriving after a long one does not leave
            // an old thousands value on screen. Only counts of four or more digits show it again.
            tvK.setVisibility(View.GONE);
            // Worked cases: 12345 gives tvK "12", tvB "3", tvS "4", tvD "5", because tvK takes
            // every digit before the last three. 456 gives 4, 5, 6. 78 gives 0, 7, 8. 5 gives 0,
            // 0, 5.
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

            // Only the value 1 counts as signed; any other value leaves the button active.
            isSign = result.getIs_sign() == 1;
            // The button's look follows the flag: the signed branch uses the outlined drawable
            // with white bold text, the other uses the filled drawable with the main text color.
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
            // On failure the grid, digits, points and button keep whatever the last successful
            // response set, and isSign keeps its previous value.
            dismissProgressDialog();
            showLog("签到信息" + ":报异常2:", throwable.getMessage());
            ToastUtils.showShort("获取签到信息失败请刷新重试..");
        });
    }

    private void sign() {
        showProgressDialog();
        MyHttp.postForm("sign/add").added("token", getToken()).asDataParser(SignBean.class).as(RxLife.asOnMain(this)).subscribe(result -> {
            dismissProgressDialog();
            // The new count, points and button state come from a fresh getInfo rather than being
            // patched here. That call shows its own progress dialog.
            getInfo();

            // The dialog is kept in a field so onDestroy can close it; each successful sign
            // replaces the reference with the new dialog.
            signSuccessDialog = new SignSuccessDialog(this, result.getNum() + "", result.getCount() + "");
            signSuccessDialog.show();

        }, throwable -> requestFail(throwable, "签到"));

    }


    /**
     * Both back ids close the screen, and both rule ids open the same rules page in
     * WebViewActivity3 with a title and url extra.
     */
    @OnClick({R.id.iv_back, R.id.ll_point, R.id.tv_sign, R.id.tv_rule, R.id.iv_back1, R.id.tv_rule1})
    public void onViewClicked(
            View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back1:
                finish();
                break;
            case R.id.ll_point:
                jumpToPage(MyBeanListActivity.class);
                break;
            case R.id.tv_rule:
            case R.id.tv_rule1:
                Bundle bundle = new Bundle();
                bundle.putString("title", "签到规则");
                bundle.putString("url", "http://app.example/api/agreement/sign");
                jumpToPage(WebViewActivity3.class, bundle);
                break;
            case R.id.tv_sign:
                // isSign stays false until the first getInfo response arrives, so a tap before
                // then still sends a sign request.
                if (!isSign)
                    sign();
                break;
        }
    }


    @Override
    protected void onDestroy() {


        // The dialog is closed before super.onDestroy so its window does not outlive the activity.
        // The field is still null if no sign-in has succeeded.
        if (signSuccessDialog != null) {
            signSuccessDialog.disMiss();
        }
        super.onDestroy();
    }

}
