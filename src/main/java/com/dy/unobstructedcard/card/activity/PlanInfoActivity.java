/*
 * Shows one repayment plan. It loads the plan's details by repId from the server, fills the
 * summary fields and the schedule list, and offers one action button whose meaning depends on the
 * plan's status. The status saved by each load decides whether a click cancels or resumes the
 * plan. A successful cancel or resume reloads the details, so the screen and the stored status
 * match the server again.
 */
package com.dy.unobstructedcard.card.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.DateUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.adapter.PlanItemAdapter;
import com.dy.unobstructedcard.card.bean.PlanInfoBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划详情
 */
public class PlanInfoActivity extends BaseActivity {

    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_repayment_money)
    TextView tvRepaymentMoney;
    @BindView(R.id.tv_fee_money)
    TextView tvFeeMoney;
    @BindView(R.id.tv_fre_money)
    TextView tvFreMoney;
    @BindView(R.id.tv_tot_fee)
    TextView tvTotFee;
    @BindView(R.id.tv_has_pay_money)
    TextView tvHasPayMoney;
    @BindView(R.id.tv_has_repay_num)
    TextView tvHasRepayNum;
    @BindView(R.id.tv_has_repayment_money)
    TextView tvHasRepaymentMoney;
    @BindView(R.id.tv_has_fee)
    TextView tvHasFee;
    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;



    /**
     * Plan id from the launching intent; stays 0 if the intent has no "repId" extra, because the
     * field's own default is passed as the fallback.
     */
    private int repId;

    /**
     * The same list instance is handed to the adapter, so reloads refill it in place and never
     * replace it.
     */
    private List<PlanInfoBean.PlanBean> list;
    private PlanItemAdapter adapter;
    /**
     * Last status read from the server, used by onViewClicked to pick the action; it is 0 until
     * the first load succeeds.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_info);
        ButterKnife.bind(this);
        // initView must run first, because the load callback writes into the list and adapter that
        // initView creates.
        initView();
        getPlanInfo();
    }

    @Override
    protected void initView() {
        initTitle("计划详情");
        repId = getIntent().getIntExtra("repId", repId);

        vLine.setVisibility(View.GONE);
        tvStatus.getPaint().setFakeBoldText(true);

        list = new ArrayList<>();
        adapter = new PlanItemAdapter(R.layout.item_plan, list);
        rvPlan.setLayoutManager(new LinearLayoutManager(this));
        rvPlan.setAdapter(adapter);
    }


    /**
     * 获取计划详情
     */
    private void getPlanInfo() {
        // Form POST carrying repId and the session token. The parsed PlanInfoBean arrives on the
        // main thread, and the subscription is tied to this activity's lifecycle through RxLife.
        MyHttp.postForm("repayment/info")
                .add("repId", repId)
                .added("token", getToken())
                .asDataParser(PlanInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(planInfoBean -> {
                    dismissProgressDialog();
                    tvOrderNo.setText("订单号：" + planInfoBean.getInfo().getOrderNo());
                    status = planInfoBean.getInfo().getStatus();
                    // 0 is cancelled, 1 running, 2 completed and 3 failed. Any other code leaves
                    // the status text, button and description as they were.
                    switch (planInfoBean.getInfo().getStatus()) {
                        case 0:
                            tvStatus.setText("已取消");
                            tvCancel.setVisibility(View.GONE);
                            tvDes.setVisibility(View.VISIBLE);
                            // Resuming is offered only within 18 hours (64,800 s) of finish_time,
                            // with both sides in seconds. Finished 10 h ago: 36,000 < 64,800, so
                            // the button shows the continue label; 20 h ago: 72,000, so it stays
                            // hidden.
                            if ((System.currentTimeMillis() / 1000 - planInfoBean.getInfo().getFinish_time())
                                    < 60*60*18){
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setText("继续执行");
                            }
                            tvDes.setText("取消时间：" + DateUtils.getTime(planInfoBean.getInfo().getFinish_time()));
                            break;
                        case 1:
                            tvStatus.setText("进行中");
                            tvCancel.setVisibility(View.VISIBLE);
                            tvCancel.setText("取消计划");
                            tvDes.setVisibility(View.GONE);
                            break;
                        case 2:
                            tvStatus.setText("已完成");
                            tvCancel.setVisibility(View.GONE);
                            tvDes.setVisibility(View.GONE);
                            break;
                        case 3:
                            tvStatus.setText("已失败");
                            tvCancel.setVisibility(View.GONE);
                            // A failed plan uses the same 18-hour window, but its description
                            // shows the server's result text instead of a cancel time.
                            if ((System.currentTimeMillis() / 1000 - planInfoBean.getInfo().getFinish_time())
                                    < 60*60*18){
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setText("继续执行");
                            }
                            tvDes.setVisibility(View.VISIBLE);
                            tvDes.setText(planInfoBean.getInfo().getResult_info());
                            break;
                    }
                    tvRepaymentMoney.setText("￥" + planInfoBean.getInfo().getRepayment_money());
                    tvFeeMoney.setText("￥" + planInfoBean.getInfo().getFee_money());
                    tvFreMoney.setText("￥" + planInfoBean.getInfo().getFrequency_money());
                    // The total fee is fee_money plus frequency_money parsed from its string, e.g.
                    // 12.5 + "2" gives 14.5 before formatNum. A non-numeric string makes
                    // parseFloat throw.
                    tvTotFee.setText("￥" + ArithUtil.formatNum(planInfoBean.getInfo().getFee_money() + Float.parseFloat(planInfoBean.getInfo().getFrequency_money())));
                    tvHasPayMoney.setText("￥" + planInfoBean.getInfo().getHas_pay_money());
                    tvHasRepaymentMoney.setText("￥" + planInfoBean.getInfo().getHas_repayment_money());
                    tvHasRepayNum.setText(planInfoBean.getInfo().getHas_repayment_num());
                    // Both parts of the paid fee arrive as strings and are parsed before they are
                    // added.
                    tvHasFee.setText("￥" + ArithUtil.formatNum(Float.parseFloat(planInfoBean.getInfo().getHas_fee_money()) + Float.parseFloat(planInfoBean.getInfo().getHas_frequency_money())));
                    // Clearing first makes a reload replace the schedule rather than append to it.
                    list.clear();
                    list.addAll(planInfoBean.getPlan());
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    // The label tells requestFail which request failed.
                    requestFail(throwable, "计划详情");
                });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // The action follows the saved status, not the button's text. Status 2 or any other code
        // makes a click do nothing.
        if (status == 1){//取消计划
            cancel();
        }else if (status == 3 || status == 0){//继续执行计划
            continuePlan();
        }

    }

    /**
     * 取消计划
     */
    private void cancel() {
        // The dialog is dismissed on success; on failure, closing it is left to requestFail.
        showProgressDialog();
        MyHttp.postForm("repayment/cancel_repayment")
                .add("repId", repId)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(simpleResponseBean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(simpleResponseBean.getMessage());
                    // Only "9999" counts as success. Any other status just shows the server's
                    // message and keeps the current screen.
                    if ("9999".equals(simpleResponseBean.getStatus())){
                        // Reloading refreshes the status field, so the next click picks the right
                        // action.
                        getPlanInfo();
                    }
                }, throwable -> {
                    requestFail(throwable, "计划详情-取消计划");
                });
    }

    /**
     * Resumes a cancelled or failed plan. It follows the same request, toast and reload-on-"9999"
     * flow as cancel, but calls a different endpoint.
     */
    private void continuePlan(){
        showProgressDialog();
        MyHttp.postForm("repayment/do_repayment")
                .add("repId", repId)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(simpleResponseBean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(simpleResponseBean.getMessage());
                    if ("9999".equals(simpleResponseBean.getStatus())){
                        getPlanInfo();
                    }
                }, throwable -> {
                    requestFail(throwable, "计划详情-继续执行计划");
                });
    }
}
