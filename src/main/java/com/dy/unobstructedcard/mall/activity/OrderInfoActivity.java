/*
 * Shows one mall order loaded from the server by the "orderId" extra, and lets the user pay for
 * it, confirm receipt or copy its tracking number. getOrderInfo fills the views and then calls
 * showStatus, which picks the rows and buttons to show from the order status. For an unpaid order
 * it also starts a countdown, and when the countdown ends the order is reloaded. Paying goes
 * through MallPayPopup, which calls back pay(): WeChat payment opens WXPayEntryActivity and waits
 * for a local "wechatPay" broadcast, while Alipay runs on a worker thread and reports back through
 * the handler. Both success paths set result 1 and finish the screen.
 */
package com.dy.unobstructedcard.mall.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.mylibrary.utils.LogUtil;
import com.dy.mylibrary.view.interfaces.AuthResult;
import com.dy.mylibrary.view.interfaces.PayResult;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.bean.OrderInfoBean;
import com.dy.unobstructedcard.mine.bean.WeChatPayBean;
import com.dy.unobstructedcard.view.MallPayPopup;
import com.dy.unobstructedcard.wxapi.WXPayEntryActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rxjava.rxlife.RxLife;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderInfoActivity extends BaseActivity implements MallPayPopup.PayHelper {

    /**
     * Values used as Message.what so the handler can tell result types apart: alipay() sends
     * SDK_PAY_FLAG with the Alipay result map, and SDK_AUTH_FLAG selects the authorization branch.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.iv_goods)
    RoundedImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_gold_bean)
    TextView tvGoldBean;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tot_money)
    TextView tvTotMoney;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.ll_send_time)
    LinearLayout llSendTime;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.ll_deal_time)
    LinearLayout llDealTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;

    /**
     * Read from the intent with a default of 0, and sent as "ordersId" by every request on this
     * screen, including the payment ones.
     */
    private int orderId;
    /**
     * Status code of the last order shown; showStatus overwrites it on every load.
     */
    private int status;
    private MallPayPopup mallPayPopup;
    /**
     * Amount handed to the payment popup; it stays empty until the first successful load, so
     * tapping pay before that passes "".
     */
    private String realMoney = "";
    /**
     * Set only for statuses 3 and 5, so in every other state the express row copies nothing.
     */
    private String expressNo = "";

    private LocalBroadcastManager broadcastManager;
    /**
     * Registered for the local "wechatPay" action in initBroadCast and unregistered in onDestroy;
     * this is how a WeChat payment started via wechat() closes this screen.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLog("收到广播", "");
            if (intent == null) {
                return;
            }
            String callback = intent.getStringExtra("callback");
            // A "yes" callback ends the screen with result 1, the same code the Alipay success
            // path uses, so the caller sees one result for both methods. A "no" callback leaves
            // the screen open.
            if ("yes".equals(callback)) {
                //支付成功 关闭界面
                showToast("支付成功");
                OrderInfoActivity.this.setResult(1);
                finish();
            } else if ("no".equals(callback)) {

            }
        }
    };
    //倒计时内容
    private long time = 0;
    private CountDownTimer countDownTimer;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    com.dy.mylibrary.view.interfaces.PayResult payResult = new com.dy.mylibrary.view.interfaces.PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // Only status "9000" closes the screen; any other status leaves the order
                        // open so the user can try again.
                        setResult(1);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                    // Logged for every result, whether or not the payment succeeded.
                    LogUtil.e("resultInfo", resultInfo);
                    break;
                }
                // Success needs both status "9000" and result code "200"; either toast shows the
                // auth code.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_info);
        //初始化绑定控件
        ButterKnife.bind(this);

        // Registered before initView so the receiver already exists when a payment can be started
        // from this screen.
        initBroadCast();

        initView();
    }

    @Override
    protected void initView() {
        initTitle("订单详情");
        // A missing extra gives 0, and the request is still sent with that id.
        orderId = getIntent().getIntExtra("orderId", 0);

        getOrderInfo();
    }

    /**
     * Shows the progress dialog, posts the order id and token, and on success fills every view and
     * then hands the bean to showStatus. Failures go to requestFail. Confirming receipt and the
     * countdown end both call this again to refresh the screen.
     */
    private void getOrderInfo() {
        showProgressDialog();
        MyHttp.postForm("orders/info")
                .add("ordersId", orderId)
                .added("token", getToken())
                .asDataParser(OrderInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    tvOrderNo.setText(data.getOrderNo());
                    GlideUtils.setImage(ivGoods, data.getGoodsImage());
                    tvGoodsName.setText(data.getGoodsName());
                    tvPrice.setText("￥" + data.getGoodsPrice());
                    tvOldPrice.setText("￥" + data.getMarketPrice());
                    // ORs in the strike-through flag so the market price shows crossed out without
                    // dropping the paint flags already set.
                    tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvGoldBean.setText("+" + data.getPointsPrice() + "金币");
                    // The default-address badge is always hidden on this screen.
                    tvDefault.setVisibility(View.GONE);
                    tvAddress.setText(data.getAddress());
                    tvName.setText(data.getRealname());
                    tvPhone.setText(data.getPhone());
                    tvTotMoney.setText("￥" + data.getAll_money());
                    tvMoney.setText("￥" + data.getReal_money());
                    tvBean.setText("+" + data.getTotalPoints() + "金币");
                    tvDiscount.setText(data.getCoupon());
                    tvNum.setText("x" + data.getGoodsNum());

                    tvAddTime.setText(data.getAdd_time());

                    showStatus(data);

                    // Stored after the views are filled; both the pay button and the auto-pay
                    // below read this value.
                    realMoney = data.getReal_money();

                    //需要时直接调起支付
                    if (getIntent().getBooleanExtra("pay", false)) {
                        // The extra is removed before the popup opens. Later reloads, after
                        // confirming receipt or when the countdown ends, then do not open the
                        // popup again.
                        getIntent().removeExtra("pay");
                        showPay(realMoney);
                    }

                }, throwable -> requestFail(throwable, "订单详情"));
    }

    private void showStatus(OrderInfoBean data) {
        status = data.getStatus();
        // Hidden first for every status; only cases 3 and 5 show it again. A status outside 0, 1,
        // 3, 4 and 5 (2, for example) matches no case, so apart from this row the views keep
        // whatever the previous load set.
        llExpress.setVisibility(View.GONE);
        switch (status) {
            //待付款
            case 0:
                tvStatus.setText("待付款");
                tvCountTime.setText("");
                tvCountTime.setVisibility(View.VISIBLE);

                llDealTime.setVisibility(View.GONE);
                llPayTime.setVisibility(View.GONE);
                llSendTime.setVisibility(View.GONE);

                flBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);

                long currentTimeMillis = System.currentTimeMillis();
                // The server time is in seconds, so it is scaled to ms and 15 minutes is added.
                // Example: an order placed 5 minutes ago gives 900000 - 300000 = 600000 ms, a
                // 10-minute countdown. Past 15 minutes the value is 0 or negative, no timer starts
                // and the countdown text stays empty.
                time = Long.parseLong(data.getTime()) * 1000 + 15 * 60 * 1000 - currentTimeMillis;
                if (time > 0) {
                    count();
                }

                break;
            //已付款
            case 1:
                tvStatus.setText("待发货");
                tvCountTime.setVisibility(View.GONE);

                llDealTime.setVisibility(View.GONE);
                llSendTime.setVisibility(View.GONE);

                flBottom.setVisibility(View.GONE);
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(data.getPay_time());

                break;
            //已发货
            case 3:
                tvStatus.setText("待收货");
                tvCountTime.setVisibility(View.GONE);

                llDealTime.setVisibility(View.GONE);
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(data.getPay_time());
                llSendTime.setVisibility(View.VISIBLE);
                tvSendTime.setText(data.getSend_time());

                flBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);

                llExpress.setVisibility(View.VISIBLE);
                expressNo = data.getExpressNo();
                tvExpressNo.setText(data.getExpressName() + " " + data.getExpressNo());

                break;
            //已取消
            case 4:
                tvStatus.setText("已取消");
                // A cancelled order reuses the countdown row to show the timeout text.
                tvCountTime.setText("支付超时");
                tvCountTime.setVisibility(View.VISIBLE);

                llDealTime.setVisibility(View.GONE);
                llPayTime.setVisibility(View.GONE);
                llSendTime.setVisibility(View.GONE);

                flBottom.setVisibility(View.GONE);

                break;
            //已完成
            case 5:
                tvStatus.setText("已完成");
                tvCountTime.setVisibility(View.GONE);

                llDealTime.setVisibility(View.VISIBLE);
                tvDealTime.setText(data.getFinsh_time());
                llPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(data.getPay_time());
                llSendTime.setVisibility(View.VISIBLE);
                tvSendTime.setText(data.getSend_time());

                flBottom.setVisibility(View.GONE);

                llExpress.setVisibility(View.VISIBLE);
                expressNo = data.getExpressNo();
                tvExpressNo.setText(data.getExpressName() + " " + data.getExpressNo());

                break;
        }
    }

    @OnClick({R.id.tv_pay, R.id.tv_confirm, R.id.ll_express})
    public void onViewClicked(View view) {
        // The three ids listed in @OnClick are the only views wired to this method.
        switch (view.getId()) {
            case R.id.tv_pay:
                showPay(realMoney);
                break;
            case R.id.tv_confirm:
                confirmOrder(orderId);
                break;
            case R.id.ll_express:
                // Nothing is copied until a status 3 or 5 load has set a tracking number.
                if (StringUtils.isEmpty(expressNo)) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData cmData = ClipData.newPlainText("Label", expressNo);
                // The null check comes after ClipData is built, so with no clipboard service the
                // method returns quietly without a toast.
                if (cm == null) {
                    //判空处理
                    return;
                }
                cm.setPrimaryClip(cmData);
                ToastUtils.showShort("快递单号已复制");
                break;
            default:
                break;
        }
    }

    /**
     * 调起支付
     */
    private void showPay(String money) {
        // A new popup is built on each call. The field keeps only the latest one, and that is the
        // one onDestroy dismisses.
        mallPayPopup = new MallPayPopup(this, money, this);
        mallPayPopup.show();
    }

    /**
     * 确认收货
     */
    private void confirmOrder(int ordersId) {
        // On status "9999" the order is reloaded, so the screen moves to the completed layout. The
        // server message is shown toast for success and failure alike.
        MyHttp.postForm("orders/confirmorder")
                .add("ordersId", ordersId)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(data.getMessage());
                    if ("9999".equals(data.getStatus())) {
                        getOrderInfo();
                    }
                }, throwable -> requestFail(throwable, "确认收货"));
    }

    /**
     * 初始化广播
     */
    private void initBroadCast() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wechatPay");
        broadcastManager.registerReceiver(mReceiver,
                intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from starting a reload after the screen is gone. The
        // popup is dismissed and the receiver unregistered for the same reason.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mallPayPopup != null) {
            mallPayPopup.dismiss();
        }
        if (broadcastManager != null) {
            if (mReceiver != null) {
                broadcastManager.unregisterReceiver(mReceiver);
            }
        }
        super.onDestroy();
    }

    @Override
    public void pay(boolean isWx) {
        // Called by MallPayPopup with the method the user chose; true selects WeChat and false
        // selects Alipay.
        if (isWx) {
            payWx();
        } else {
            aliPay();
        }
    }

    @Override
    public void cancel() {

    }

    /**
     * 微信支付
     */
    private void payWx() {
        // Asks the server to prepare a WeChat payment for this order. On status "9999" it copies
        // the seven fields of info into a map and opens the WeChat screen. Any other status only
        // shows the server message. A request error finishes this screen before it is reported.
        showProgressDialog();
        MyHttp.postForm("wechats/index")
                .add("ordersId", orderId)
                .added("token", getToken())
                .asObject(WeChatPayBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    if ("9999".equals(data.getStatus())) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("appid", data.getInfo().getAppid());
                        map.put("prepayid", data.getInfo().getPrepayid());
                        map.put("timestamp", data.getInfo().getTimestamp());
                        map.put("sign", data.getInfo().getSign());
                        map.put("partnerid", data.getInfo().getPartnerid());
                        map.put("package", data.getInfo().getPackageX());
                        map.put("noncestr", data.getInfo().getNoncestr());
                        this.wechat(map);
                    } else {
                        ToastUtils.showShort(data.getMessage());
                    }
                }, throwable -> {
                    finish();
                    requestFail(throwable, "订单-微信支付");
                });
    }

    private void wechat(Map<String, Object> map) {
        //调起微信支付界面
        Bundle bundle = new Bundle();
        // HashMap implements Serializable, so the cast holds for the map built in payWx.
        bundle.putSerializable("map", (Serializable) map);
        // The map travels in the bundle under "map". A successful payment comes back through the
        // "wechatPay" broadcast handled by mReceiver, not through this call.
        jumpToPage(WXPayEntryActivity.class, true, bundle, 1);
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        showProgressDialog();
        // The server returns the signed Alipay order string, which is passed unchanged to
        // alipay(). As with WeChat, a request error finishes this screen.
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
                PayTask alipay = new PayTask(OrderInfoActivity.this);
                // payV2 blocks until the user leaves the Alipay flow, which is why this runs on
                // payThread rather than the UI thread.
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map to the main-thread handler under SDK_PAY_FLAG.
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void count() {
        // Counts down the remaining time ms and ticks once a second.
        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                // Only minutes and seconds are printed, so adding whole hours does not change the
                // text when the time zone offset is whole hours. Example: 125000 ms left shows
                // "倒计时：02:05".
                tvCountTime.setText("倒计时：" + simpleDateFormat.format(millisUntilFinished + 60 * 60 * 16 * 1000));
            }

            @Override
            public void onFinish() {
                // getOrderInfo then calls showStatus, which replaces this value with the status
                // the server returns.
                status = 2;
                getOrderInfo();
            }
        };
        countDownTimer.start();
    }

}
