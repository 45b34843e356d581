/*
 * Shows one goods item for confirmation, computes the amount due from quantity, points use and
 * coupons, places the order and pays it through WeChat or Alipay. On creation it registers a local
 * receiver, then posts orders/confirm and address/listing together. The first fills the prices,
 * points and coupons that numChange and getCoupon read, and the second preselects the first
 * address. Submitting needs addressId to be set. A created order opens MallPayPopup, whose
 * callbacks start one of the two payments or close with result code 2. A successful payment on
 * either path sets result 1 and closes the page.
 */
package com.dy.unobstructedcard.mall.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.mylibrary.utils.LogUtil;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.interfaces.AuthResult;
import com.dy.mylibrary.view.interfaces.PayResult;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.bean.AddOrderBean;
import com.dy.unobstructedcard.mall.bean.ConfirmBean;
import com.dy.unobstructedcard.mine.bean.AddressListBean;
import com.dy.unobstructedcard.mine.bean.WeChatPayBean;
import com.dy.unobstructedcard.view.MallPayPopup;
import com.dy.unobstructedcard.wxapi.WXPayEntryActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rxjava.rxlife.RxLife;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MallPayPopup.PayHelper so the payment popup can call pay and cancel back on this
 * activity.
 */
public class ConfirmOrderActivity extends BaseActivity implements MallPayPopup.PayHelper {
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_goods)
    RoundedImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.cb_use_point)
    CheckBox cbUsePoint;
    @BindView(R.id.tv_gold_bean)
    TextView tvGoldBean;
    @BindView(R.id.tv_tot_money)
    TextView tvTotMoney;
    @BindView(R.id.tv_account_bean)
    TextView tvAccountBean;
    @BindView(R.id.tv_reb_packet)
    TextView tvRebPacket;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.ll_empty_address)
    LinearLayout llEmptyAddress;
    /**
     * Goods id from the "id" extra, 0 when absent; both orders/confirm and orders/addOrder send
     * it.
     */
    private int goodsId;
    /**
     * Quantity ordered; the minus button never lowers it below 1, while plus has no upper limit.
     */
    private int num = 1;
    /**
     * Points price of one unit, with the user's points balance below it, both parsed from the
     * confirm response; points can be used only while userBean ≥ beanCount × num.
     */
    private float beanCount = 0;
    private float userBean = 0;
    private MallPayPopup mallPayPopup;
    //接收微信支付结果的广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLog("收到广播", "");
            if (intent == null) {
                return;
            }
            String callBack = intent.getStringExtra("callback");
            // Only "yes" in the "callback" extra counts as success; "no" and any other value leave
            // the page open.
            if ("yes".equals(callBack)) {
                showToast("支付成功");
                ConfirmOrderActivity.this.setResult(1);
                finish();
            } else if ("no".equals(callBack)) {
            }
        }
    };
    private LocalBroadcastManager broadcastManager;
    /**
     * Market price and goods price kept as the server's strings and parsed again on each
     * recalculation.
     */
    private String allMoney = "";
    private String realMoney = "";
    /**
     * Applied coupon amount as text, reset by every getCoupon call; empty means no coupon, and
     * commitOrder then sends an empty couponId.
     */
    private String discountsMoney = "";
    /**
     * Id of the order created by commitOrder, -1 until then; both payment requests and cancel send
     * it.
     */
    private int orderId = -1;

    //支付宝支付
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        setResult(1);
                        finish();
                    }
                    // Logged for every status, including the unsuccessful ones, which get no other
                    // feedback here.
                    LogUtil.e("resultInfo", resultInfo);
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Chosen address id; while it is -1, submitting only shows a prompt, until getAddressList or
     * an AddressListActivity result sets it.
     */
    private int addressId = -1;
    /**
     * Id of the coupon last matched by getCoupon; commitOrder reads it only when discountsMoney is
     * non-empty.
     */
    private int couponId;
    /**
     * Coupons from the confirm response, in server order; getCoupon takes the first whose
     * threshold is reached.
     */
    private List<ConfirmBean.CouponBean> couponList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confrim_order);
        ButterKnife.bind(this);
        // The receiver is registered before any request starts, so it is already listening once a
        // WeChat payment can begin.
        initBroadCast();
        initView();
    }

    @Override
    protected void initView() {
        initTitle("确认订单");
        goodsId = getIntent().getIntExtra("id", 0);
        tvName.getPaint().setFakeBoldText(true);
        cbUsePoint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking is refused when the balance can't cover the points for the current
                // quantity, e.g. 50 per unit × 3 = 150 against 120 points. Unchecking calls this
                // listener again with false, which recalculates at the market price.
                if (isChecked) {
                    if (userBean < beanCount * num) {
                        ToastUtils.showShort("金币不足");
                        cbUsePoint.setChecked(false);
                    } else {
                        numChange();
                    }
                } else {
                    numChange();
                }
            }
        });
        confirmOrder();
    }

    @OnClick({R.id.iv_minus, R.id.ll_address, R.id.iv_add, R.id.ll_empty_address, R.id.tv_submit, R.id.tv_reb_packet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                if (num > 1) {
                    num--;
                    tvNum.setText(num + "");
                    numChange();
                }
                break;
            case R.id.iv_add:
                // Every quantity change recomputes the totals, and that can also turn off points
                // use if the balance no longer covers it.
                num++;
                tvNum.setText(num + "");
                numChange();
                break;
            case R.id.ll_address:
                // Both address areas open the list; the chosen row comes back through
                // onActivityResult.
                jumpToPage(AddressListActivity.class, true, 1);
                break;
            case R.id.ll_empty_address:
                jumpToPage(AddressListActivity.class, true, 1);
                break;
            case R.id.tv_submit:
                if (addressId == -1) {
                    ToastUtils.showShort("请选择收货地址");
                    break;
                }
                // The order is placed only if the dialog reports a callBack of "bind".
                new BindDialog(new TJCallBack() {
                    @Override
                    public void callBack(Intent dataIntent) {
                        String callBack = dataIntent.getStringExtra("callBack");
                        if ("bind".equals(callBack)) {
                            commitOrder();
                        }
                    }
                }, getContext(), "请确认您的订单信息无误后提交订单", "提交订单").setLifecycle(getLifecycle()).show();
                break;
        }
    }

    /**
     * With points checked, the unit price is goodsPrice (realMoney); without points it is
     * marketPrice (allMoney). The payable amount is unit times num minus the coupon. For example,
     * 99.5 × 2 = 199, and a 20 coupon with condition ≤ 199 leaves 179. Until confirmOrder has
     * filled the prices it changes nothing.
     */
    private void numChange() {
        if (StringUtils.isEmpty(realMoney) || StringUtils.isEmpty(allMoney)) {
            return;
        }
        float real;
        float allData;
        if (cbUsePoint.isChecked()) {
            real = Float.parseFloat(realMoney) * num;
            int coupon = getCoupon(real);
            allData = real - coupon;
            tvTotMoney.setText("￥" + ArithUtil.formatNum(real));
            tvMoney.setText("￥" + ArithUtil.formatNum(allData));
            // A larger quantity can outgrow the balance after points were accepted; unchecking
            // fires the listener, and both it and this call then take the market-price branch.
            if (userBean < beanCount * num) {
                ToastUtils.showShort("金币不足，需按原价购买");
                cbUsePoint.setChecked(false);
                numChange();
            }
        } else {
            real = Float.parseFloat(allMoney) * num;
            int coupon = getCoupon(real);
            allData = real - coupon;
            tvTotMoney.setText("￥" + ArithUtil.formatNum(real));
            tvMoney.setText("￥" + ArithUtil.formatNum(allData));
        }
        // The points figure is a float product, so it reads, for example, 50 × 2 as "100.0个".
        tvBean.setText(beanCount * num + "个");
    }

    /**
     * Resets discountsMoney on each call; on a match it also sets couponId and the coupon label.
     */
    private int getCoupon(float currData) {
        int coupon = 0;
        int condition = 0;
        discountsMoney = "";
        // With a null or empty coupon list the label is left as it was and 0 is returned.
        if (couponList != null && couponList.size() >= 1) {
            for (int i = 0; i < couponList.size(); i++) {
                // The first coupon that matches wins, not the largest: for 满300减30 followed by
                // 满100减10 and an amount of 199, the first fails and 10 is returned.
                if (couponList.get(i).getCondition_num() <= currData) {
                    coupon = couponList.get(i).getNum();
                    condition = couponList.get(i).getCondition_num();
                    discountsMoney = coupon + "";
                    couponId = couponList.get(i).getId();
                    break;
                }
            }
            if (StringUtils.isEmpty(discountsMoney)) {
                tvRebPacket.setText("无可用红包");
            } else {
                tvRebPacket.setText("满" + condition + "减" + coupon + "元");
            }
        }
        return coupon;
    }

    private void confirmOrder() {
        // Both this request and getAddressList run at the same time, because getAddressList is
        // called right after subscribing, and each success dismisses the dialog.
        showProgressDialog();
        MyHttp.postForm("orders/confirm")
                .add("goodsId", goodsId)
                .added("token", getToken())
                .asDataParser(ConfirmBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    GlideUtils.setImage(ivGoods, data.getGoods().getGoodsImage());
                    tvGoodsName.setText(data.getGoods().getGoodsName());
                    tvGoodsName.getPaint().setFakeBoldText(true);
                    tvPrice.setText("￥" + data.getGoods().getGoodsPrice());
                    tvOldPrice.setText("￥" + data.getGoods().getMarketPrice());
                    tvGoldBean.setText(data.getGoods().getPointsPrice() + "金币");
                    tvAccountBean.setText(data.getPoints() + "个");
                    tvBean.setText(data.getGoods().getPointsPrice() + "个");
                    // These fields are set before the box is checked, because the checkbox
                    // listener reads them.
                    userBean = Float.parseFloat(data.getPoints());
                    beanCount = Float.parseFloat(data.getGoods().getPointsPrice());
                    allMoney = data.getGoods().getMarketPrice();
                    realMoney = data.getGoods().getGoodsPrice();
                    couponList = data.getCoupon();
                    // setChecked notifies only when the state changes, so numChange is also called
                    // directly to fill the totals when the box was already checked.
                    cbUsePoint.setChecked(true);
                    numChange();
                }, throwable -> requestFail(throwable, "确认订单"));
        getAddressList();
    }

    private void getAddressList() {
        MyHttp.postForm("address/listing")
                .add("page", 1)
                .added("token", getToken())
                .asDataParser(AddressListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    // Only the first entry of page 1 is preselected; an empty list leaves the
                    // layouts untouched and addressId at -1.
                    if (data.getList() != null && data.getList().size() > 0) {
                        tvDefault.setVisibility(data.getList().get(0).getIs_default() == 1 ? View.VISIBLE : View.GONE);
                        tvName.setText(data.getList().get(0).getRealname());
                        tvPhone.setText(data.getList().get(0).getPhone());
                        tvAddress.setText(data.getList().get(0).getAddress());
                        llEmptyAddress.setVisibility(View.GONE);
                        llAddress.setVisibility(View.VISIBLE);
                        addressId = data.getList().get(0).getId();
                    }
                }, throwable -> {
                    requestFail(throwable, "确认订单-收货地址列表");
                    // On failure the empty-address prompt is shown so the user can open the list
                    // and pick one.
                    llEmptyAddress.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.GONE);
                });
    }

    /**
     * 初始化广播
     */
    private void initBroadCast() {
        // 1. 获取广播管理者对象
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // 2. 创建自定义过滤器
        IntentFilter filter = new IntentFilter();
        // A WeChat pay result broadcast must use this action name to reach mReceiver.
        filter.addAction("wechatPay");
        // 3. 注册广播
        broadcastManager.registerReceiver(mReceiver, filter);
    }

    //提交订单
    private void commitOrder() {
        // Points use and the coupon are read from the current screen state, so they match the last
        // amounts numChange showed.
        int isPoint = 0;
        if (cbUsePoint.isChecked()) {
            isPoint = 1;
        }
        String coupon = "";
        if (!StringUtils.isEmpty(discountsMoney)) {
            coupon = couponId + "";
        }
        showProgressDialog();
        MyHttp.postForm("orders/addOrder")
                .add("goodsId", goodsId)
                .add("addId", addressId)
                .add("goodsNum", num)
                .add("isPoints", isPoint)
                .add("couponId", coupon)
                .added("token", getToken())
                .asObject(AddOrderBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(data.getMessage());
                    // Status "8888" marks a created order; the message is shown in every case.
                    if ("8888".equals(data.getStatus())) {
                        orderId = data.getInfo().getOrdersId();
                        // The popup shows the server's real_money, not the total computed on this
                        // page.
                        showPayPopup(data.getInfo().getReal_money());
                    }
                }, throwable -> requestFail(throwable, "确认订单-生成订单"));
    }

    private void showPayPopup(String price) {
        // Passing this activity as the PayHelper routes the popup's choices to pay and cancel.
        mallPayPopup = new MallPayPopup(getContext(), price, this);
        mallPayPopup.show();
    }

    @Override
    public void pay(boolean isWx) {
        if (isWx) {
            payWx();
        } else {
            aliPay();
        }
    }

    @Override
    public void cancel() {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        // Result code 2 carries the created orderId and differs from the 1 set on successful
        // payment.
        setResult(2, intent);
        finish();
    }

    //微信支付
    private void payWx() {
        showProgressDialog();
        MyHttp.postForm("wechats/index")
                .add("ordersId", orderId)
                .added("token", getToken())
                .asObject(WeChatPayBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    if ("9999".equals(data.getStatus())) {
                        // HashMap is Serializable, so the cast in wechat holds and the map can
                        // travel in the Bundle to WXPayEntryActivity.
                        Map<String, Object> map = new HashMap<>();
                        map.put("appid", data.getInfo().getAppid());
                        map.put("prepayid", data.getInfo().getPrepayid());
                        map.put("timestamp", data.getInfo().getTimestamp());
                        map.put("sign", data.getInfo().getSign());
                        map.put("partnerid", data.getInfo().getPartnerid());
                        map.put("package", data.getInfo().getPackageX());
                        map.put("noncestr", data.getInfo().getNoncestr());
                        wechat(map);
                    } else {
                        // Any status other than "9999" only shows the server message and keeps the
                        // page open.
                        ToastUtils.showShort(data.getMessage());
                    }

                }, throwable -> {
                    // A network or parsing failure closes this page before the error is reported.
                    finish();
                    requestFail(throwable, "订单-微信支付");
                });
    }

    private void wechat(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", (Serializable) map);
        jumpToPage(WXPayEntryActivity.class, true, bundle, 1);
    }

    //支付宝支付
    private void aliPay() {
        showProgressDialog();
        // The response body is parsed as a plain string and passed unchanged to alipay as the
        // order info.
        MyHttp.postForm("alipayss/index")
                .add("ordersId", orderId)
                .added("token", getToken())
                .asDataParser(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    alipay(data);
                }, throwable -> {
                    finish();
                    requestFail(throwable, "订单-支付宝支付");
                });
    }

    private void alipay(String info) {
        showLog("info:", info);
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread;
                // true asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back through handler and is handled under SDK_PAY_FLAG.
                handler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        if (mallPayPopup != null) {
            mallPayPopup.dismiss();
        }
        // Unregistering stops LocalBroadcastManager from keeping a reference to the destroyed
        // activity.
        if (broadcastManager != null && mReceiver != null)
            broadcastManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 1 is what AddressListActivity returns when a row is picked; any
        // other result, such as leaving with back, changes nothing.
        if (requestCode == 1 && resultCode == 1) {
            AddressListBean.ListBean address = (AddressListBean.ListBean) data.getSerializableExtra("address");
            // The picked address replaces the preselected one and allows the order to be
            // submitted.
            addressId = address.getId();
            llEmptyAddress.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address.getAddress());
            tvName.setText(address.getRealname());
            tvPhone.setText(address.getPhone());
            tvDefault.setVisibility(address.getIs_default() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
