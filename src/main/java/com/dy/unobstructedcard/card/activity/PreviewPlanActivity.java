/*
 * Loads a repayment plan preview for the card whose id arrives in the launching intent, fills the
 * card and fee summary, and lists the plan items. Each item can get a consumption category and
 * then a merchant, picked from wheel dialogs filled by server lists; picks are written into the
 * shared planList and the adapter is refreshed. Committing first makes sure a payment password
 * exists, then collects it through a password dialog plus an input dialog and submits the plan.
 * Values from the preview response (channel, province, city) are kept in fields and reused by the
 * category/merchant lookup and by submission.
 */
package com.dy.unobstructedcard.card.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.dialog.NotifyDialog;
import com.dy.mylibrary.view.dialog.WhellViewDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.mylibrary.view.paydialog.PayPassInputDialog;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.adapter.PlanPreAdapter;
import com.dy.unobstructedcard.card.bean.PreviewPlanBean;
import com.dy.unobstructedcard.card.bean.XhMccBean;
import com.dy.unobstructedcard.mine.activity.SetPayPassActivity;
import com.dy.unobstructedcard.view.PayPassDialog;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class PreviewPlanActivity extends BaseActivity {

    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_repayment)
    TextView tvRepayment;
    @BindView(R.id.tv_statement_date)
    TextView tvStatementDate;
    @BindView(R.id.tv_statement_money)
    TextView tvStatementMoney;
    @BindView(R.id.tv_repayment_date)
    TextView tvRepaymentDate;
    @BindView(R.id.tv_tot_fee)
    TextView tvTotFee;
    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;
    @BindView(R.id.tv_min_money)
    TextView tvMinMoney;
    @BindView(R.id.tv_repayment_money)
    TextView tvRepaymentMoney;
    @BindView(R.id.tv_fee_money)
    TextView tvFeeMoney;
    @BindView(R.id.tv_fre_money)
    TextView tvFreMoney;
    @BindView(R.id.v_tran)
    View vTran;

    /**
     * The same list instance is handed to the adapter in initView; previewPlan and showMcc change
     * it in place and then notify, so it must not be reassigned.
     */
    private List<PreviewPlanBean.PlanBean> planList;
    private PlanPreAdapter adapter;
    private String cardId;
    /**
     * Stay null until the preview response arrives; getXhmcc sends province and city, and
     * submitPlan checks channel for "xh".
     */
    private String channel, provinceName, cityName;
    /**
     * Category list from the request with an empty type, cached so only the first category tap
     * hits the server.
     */
    private List<XhMccBean> mccRootList;
    /**
     * Rebuilt on every showInputDialog call and kept so the dismiss callback and onDestroy can
     * close it.
     */
    private PayPassInputDialog.Builder passInputDialog;
    PayPassDialog payPassDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_plan);
        ButterKnife.bind(this);
        initView();
        // The overlay starts hidden and is only shown while the password input dialog is up.
        vTran.setVisibility(View.GONE);
        // Read before previewPlan, which sends it, and reused later by submitPlan.
        cardId = getIntent().getStringExtra("cardId");
        previewPlan();
    }

    private void previewPlan() {
        showProgressDialog();
        MyHttp.postForm("repayment/preview_plan")
                .add("cardId", cardId)
                .added("token", getToken())
                .asDataParser(PreviewPlanBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    //设置信息
                    GlideUtils.setImage(ivBankLogo,bean.getCard().getLogo());
                    tvBankName.setText(bean.getCard().getBank_name());
                    tvCardNum.setText(ArithUtil.hintBank(bean.getCard().getBank_num()));
                    tvRepaymentDate.setText(bean.getCard().getRepayment_date()+"日");
                    tvStatementDate.setText(bean.getCard().getStatement_date()+"日");
                    tvStatementMoney.setText("￥"+bean.getCard().getMoney());
                    tvRepaymentMoney.setText("￥"+ bean.getRepayment_money());
                    tvFeeMoney.setText("￥"+ bean.getFee_money());
                    tvFreMoney.setText("￥"+ bean.getFrequency_money());
                    // Total fee is fee plus frequency charge, both parsed as floats, so both
                    // strings must be numeric; e.g. "2.5" and "1.0" give 3.5, then formatted by
                    // ArithUtil.formatNum.
                    tvTotFee.setText("￥"+ ArithUtil.formatNum(Float.parseFloat(bean.getFee_money())+Float.parseFloat(bean.getFrequency_money())));
                    tvMinMoney.setText("￥"+ bean.getMin_money());

                    channel = bean.getChannel_type();
                    provinceName = bean.getProvince_name();
                    cityName = bean.getCity_name();
                    // The adapter gets the channel before the list is refreshed, so rows are drawn
                    // with it.
                    adapter.setChannel(channel);
                    // Clear then addAll keeps the instance the adapter holds, so
                    // notifyDataSetChanged shows the new items.
                    planList.clear();
                    planList.addAll(bean.getPlan());
                    adapter.notifyDataSetChanged();
                }, e -> {
                    requestFail(e, "计划预览");
                });
    }

    @Override
    protected void initView() {
        initTitle("计划预览");
        planList = new ArrayList<>();
        adapter = new PlanPreAdapter(R.layout.item_plan, planList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child views are told apart by id: the category cell opens the category wheel,
                // the merchant cell loads merchants for the row's current category.
                switch (view.getId()) {
                    case R.id.tv_mcc:
                        //选消费类别
                        if (mccRootList != null && mccRootList.size() > 0) {
                            showMcc(mccRootList,false, position);
                        } else {
                            getXhmcc(position, "");
                        }
                        break;
                    case R.id.tv_mer:
                        //选消费商户
                        getXhmcc(position, planList.get(position).getMcc_id());
                        break;
                }
            }
        });
        rvPlan.setLayoutManager(new LinearLayoutManager(this));
        rvPlan.setAdapter(adapter);
    }

    /**
     * An empty type asks for the category list; a non-empty type asks for that category's
     * merchants, and the same test decides caching and how labels are built.
     */
    private void getXhmcc(int position, String type) {
        showProgressDialog();
        MyHttp.postForm("repayment/xhmcc")
                .add("mccType", type)
                .add("city", cityName)
                .add("province", provinceName)
                .added("token", getToken())
                .asDataListParser(XhMccBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(mccRootList -> {
                    dismissProgressDialog();
                    // Only the category list is cached, since merchant lists change with the type.
                    if(StringUtils.isEmpty(type)){
                        this.mccRootList = mccRootList;
                    }
                    showMcc(mccRootList,!StringUtils.isEmpty(type), position);
                }, e -> {
                    requestFail(e, "计划预览");
                });
    }

    /**
     * Labels are built in the same order as mccList, so the index picked in the wheel maps
     * straight back to the matching element.
     */
    private void showMcc(List<XhMccBean> mccList,boolean isMer, int position) {
        List<String> lables = new ArrayList<>();
        if(isMer){
            for (int i = 0; i < mccList.size(); i++) {
                lables.add(mccList.get(i).getMerchantName());
            }
        }else{
            for (int i = 0; i < mccList.size(); i++) {
                lables.add(mccList.get(i).getMccType());
            }
        }

        new WhellViewDialog(PreviewPlanActivity.this, "请选择还款模式", lables, new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                // The wheel reports the picked index in the "callBack" extra, defaulting to 0.
                int choosePosition = intent.getIntExtra("callBack", 0);
                if(isMer){
                    // The merchant id goes into mcc_class_id, the value submitPlan joins into
                    // mccString.
                    planList.get(position).setMcc_class_id(mccList.get(choosePosition).getMerchantId());
                    planList.get(position).setMerName(mccList.get(choosePosition).getMerchantName());
                }else{
                    planList.get(position).setMcc_id(mccList.get(choosePosition).getMccType());
                    planList.get(position).setMccName(mccList.get(choosePosition).getMccType());
                    // A new category clears the merchant id and name, so a merchant from the old
                    // category is not submitted and must be picked again.
                    planList.get(position).setMcc_class_id("");
                    planList.get(position).setMerName("");
                }
                adapter.notifyDataSetChanged();
            }
        }).setLifecycle(getLifecycle()).show();
    }

    /**
     * With a stored payment password the password dialogs open; otherwise a prompt offers to open
     * SetPayPassActivity with request code 1, which onActivityResult handles.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        //判断是否需要设置支付密码
        if (MySPUtils.getInstance(this).hasPayPass()) {
            //需要输入密码
            showPassDialog();
        } else {
            //跳转设置支付密码
            new BindDialog(intent -> {
                // Only the "bind" answer opens the password setup page; any other answer just
                // closes the prompt.
                if ("bind".equals(intent.getStringExtra("callBack"))) {
                    jumpToPage(SetPayPassActivity.class, true, 1);
                }
            }, getContext(), "您还没有设置支付密码，是否去设置？", "去设置").setLifecycle(this.getLifecycle()).show();
        }
    }

    /**
     * Opens the password dialog and right away the input dialog built on its pass view; "dismiss"
     * closes the input and hides the overlay, "showInput" reopens the input.
     */
    private void showPassDialog() {
        payPassDialog = new PayPassDialog(this, new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                String callBack = intent.getStringExtra("callBack");
                // A switch on a String needs a non-null value; a null "callBack" extra throws
                // NullPointerException.
                switch (callBack) {
                    case "pay":
                        break;
                    case "dismiss":
                        if(passInputDialog != null){
                            passInputDialog.dismiss();
                        }
                        vTran.setVisibility(View.GONE);
                        break;
                    case "showInput":
                        showInputDialog();
                        break;
                }
            }
        });
        payPassDialog.show();
        showInputDialog();
    }

    /**
     * Last password typed, handed to the password dialog and to submitPlan.
     */
    private String pass = "";

    private void showInputDialog() {
        // Needs payPassDialog to be set already, as its pass view is read here; showPassDialog
        // creates it before calling this.
        passInputDialog = new PayPassInputDialog.Builder(this, payPassDialog.getPassView())
                .setTitle("请输入支付密码")
                .setListener(new PayPassInputDialog.OnListener() {
                    @Override
                    public void complete(Dialog dialog, String input) {
                        // On completion the password is stored and shown in the password dialog,
                        // the overlay is hidden and the dialog closed, and only then is the plan
                        // submitted.
                        pass = input;
                        if (payPassDialog != null) {
                            payPassDialog.setPass(pass);
                        }
                        if (payPassDialog != null) {
                            vTran.setVisibility(View.GONE);
                            payPassDialog.dismiss();
                        }
                        submitPlan(pass);
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        vTran.setVisibility(View.GONE);
                    }
                });
        passInputDialog.show();
        // The overlay shows while input is open and is hidden again on cancel, on completion or
        // when the password dialog is dismissed.
        vTran.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy so none stays attached to the closing
        // window.
        if(passInputDialog != null){
            passInputDialog.dismiss();
        }
        if (payPassDialog != null) {
            payPassDialog.dismiss();
        }
        vTran.setVisibility(View.GONE);
        super.onDestroy();
    }

    private void submitPlan(String pass) {
        // The loop checks and joins in one pass and stops before any request if a check fails.
        StringBuilder mccString = new StringBuilder();
        for (int i = 0; i < planList.size(); i++) {
            // For channel "xh", every item whose repayment_item_type is "1" must have a merchant;
            // one missing merchant shows a notice and aborts.
            if("xh".equals(channel) && "1".equals(planList.get(i).getRepayment_item_type()) && StringUtils.isEmpty(planList.get(i).getMerName())){
                new NotifyDialog(this,"请在计划详情中，选择所有待消费计划的消费商户！").setLifecycle(getLifecycle()).show();
                return;
            }
            // The comma goes before every id but the first; empty ids keep their slot, so ids "a",
            // "", "b" give "a,,b" and positions match the plan order.
            if (i != 0) {
                mccString.append(",");
            }
            mccString.append(planList.get(i).getMcc_class_id());
        }
        showProgressDialog();
        MyHttp.postForm("repayment/sub_plan")
                .add("cardId", cardId)
                .add("mccString", mccString.toString())
                .add("pass", pass)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(bean.getMessage());
                    // Only status "9999" counts as success: result code 1 is set and the page
                    // closes; other statuses just show the server message.
                    if("9999".equals(bean.getStatus())){
                        setResult(1);
                        finish();
                    }
                }, e -> {
                    requestFail(e, "提交计划");
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the password setup page; on return the commit check runs again
        // whatever the result code, so the prompt reappears if no password was set.
        if(requestCode == 1){//支付密码设置后，自动提交
            onViewClicked();
        }
    }
}
