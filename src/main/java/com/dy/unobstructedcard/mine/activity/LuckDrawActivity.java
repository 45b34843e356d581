/*
 * Runs a six-slot prize wheel. It loads the prizes, the ticket count and today's draw counts from
 * the server, picks a slot by weighted random choice, spins the wheel view to that slot, and then
 * either records the win or asks for a shipping address. getLuckList fills listBeans and the
 * cumulative rate fields. A start click reads those to set mPosition, and the animator's end
 * callback reads mPosition to choose between lotteryOrders and the address dialog. Every server
 * call reloads the list when it finishes, so the local counters are replaced by server values.
 * isShow is true only between onCreate and onDestroy, and it stops late callbacks from acting.
 */
package com.dy.unobstructedcard.mine.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.common.web.WebViewActivity3;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.mylibrary.utils.LogUtil;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.dialog.BindDialog1;
import com.dy.mylibrary.view.dialog.NotifyDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.mylibrary.view.warninget.Utils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.activity.AddressListActivity;
import com.dy.unobstructedcard.mine.bean.AddressListBean;
import com.dy.unobstructedcard.mine.bean.LuckListBean;
import com.rxjava.rxlife.RxLife;

import java.util.List;
import java.util.Random;

public class LuckDrawActivity extends BaseActivity {
    @BindView(R.id.fl_roll)
    FrameLayout flRoll;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.tv_0)
    TextView tv0;
    @BindView(R.id.iv_0)
    ImageView iv0;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Rebuilt on every spin. While it is running it blocks new spins and makes finish() ask for
     * confirmation.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Draws used today, as reported by the server. It is raised locally after each draw until the
     * next reload replaces it.
     */
    private int num = 0;
    /**
     * Daily draw limit, parsed from a server string. The default of 3 applies only until the first
     * load succeeds.
     */
    private float dayNum = 3;
    /**
     * Tickets left. A draw needs at least one.
     */
    private int count = 0;
    private List<LuckListBean.ListBean> listBeans;
    /**
     * Slot 0 to 5 chosen by the last start click. It is read again when the spin ends.
     */
    private int mPosition;
    private BindDialog bindDialog;
    private int id;
    /**
     * Stays 0 until an address comes back from the address list. It is sent as is with prizes that
     * need no address.
     */
    private int addressId;
    private boolean isShow = false;
    /**
     * Cumulative weights: rateN is the sum of the rates of slots 0 to N-1, so rate6 is the total
     * weight.
     */
    private int rate1;
    private int rate2;
    private int rate3;
    private int rate4;
    private int rate5;
    private int rate6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw);
        ButterKnife.bind(this);
        isShow = true;
        initView();
    }

    @Override
    protected void initView() {
        initTitle("幸运大转盘");
        getLuckList();
        // Needs only the window size, so it does not wait for the list request.
        getScreenHeight();
    }

    /**
     * Lifts the content frame on screens taller than 1.7 times their width. Shorter screens keep
     * the layout's own margins.
     */
    private void getScreenHeight() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float ratio = (float) height / width;
        if (ratio > 1.7) {
            // Replaces the view's existing layout params, so any gravity or other margins set in
            // XML are dropped.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // For a 2160 by 1080 screen the ratio is 2.0, so the margin is 10 + 0.2 * 140 = 38dp.
            // At a ratio of 1.75 it is 10 - 7 = 3dp.
            int bottom = Utils.dp2px(this, 10 + (ratio - 1.8f) * 140);
            lp.setMargins(0, 0, 0, bottom);
            flContent.setLayoutParams(lp);
        }
    }

    /**
     * The response must hold at least six list entries, one per wheel slot, because slots 0 to 5
     * are read by index.
     */
    private void getLuckList() {
        showProgressDialog();
        MyHttp.postForm("Luckdraw/Lucklist")
                .added("token", getToken())
                .asDataParser(LuckListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    count = bean.getUser();
                    num = bean.getNumber();
                    // Float.parseFloat throws NumberFormatException if the string is not numeric.
                    dayNum = Float.parseFloat(bean.getDaynumber());
                    tvBean.setText("抽奖券：" + count);
                    listBeans = bean.getList();

                    tv0.setText(bean.getList().get(0).getGoodsName());
                    GlideUtils.setImage(iv0, bean.getList().get(0).getGoodsImage());
                    rate1 = bean.getList().get(0).getRate();
                    tv1.setText(bean.getList().get(1).getGoodsName());
                    GlideUtils.setImage(iv1, bean.getList().get(1).getGoodsImage());
                    // Example: rates 10, 20, 30, 0, 0, 40 give running totals 10, 30, 60, 60, 60,
                    // 100. A slot with rate 0 gets an empty range and can never be drawn.
                    rate2 = rate1 + bean.getList().get(1).getRate();
                    tv2.setText(bean.getList().get(2).getGoodsName());
                    GlideUtils.setImage(iv2, bean.getList().get(2).getGoodsImage());
                    rate3 = rate2 + bean.getList().get(2).getRate();
                    tv3.setText(bean.getList().get(3).getGoodsName());
                    GlideUtils.setImage(iv3, bean.getList().get(3).getGoodsImage());
                    rate4 = rate3 + bean.getList().get(3).getRate();
                    tv4.setText(bean.getList().get(4).getGoodsName());
                    GlideUtils.setImage(iv4, bean.getList().get(4).getGoodsImage());
                    rate5 = rate4 + bean.getList().get(4).getRate();
                    tv5.setText(bean.getList().get(5).getGoodsName());
                    GlideUtils.setImage(iv5, bean.getList().get(5).getGoodsImage());
                    rate6 = rate5 + bean.getList().get(5).getRate();

                }, throwable -> requestFail(throwable, "获取抽奖列表"));
    }

    @OnClick({R.id.ll_start, R.id.tv_record, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start:
                // Still null if the first load failed or has not returned yet.
                if (listBeans == null) {
                    ToastUtils.showShort("获取奖品信息失败，请检查您的网络！");
                    return;
                }
                // Ignores taps during a spin, so mPosition cannot change before the current spin
                // ends.
                if (objectAnimator != null && objectAnimator.isRunning()) {
                    return;
                }
                LogUtil.e("num：", "" + num);
                if (num >= dayNum) {
                    new NotifyDialog(getContext(), "今日次数已用完，明天再来吧~").show();
                    return;
                }
                if (count < 1) {
                    new NotifyDialog(getContext(), "您的抽奖券已用完，单笔计划满一万元可得抽奖券").show();
                    return;
                }
                // random.nextInt throws IllegalArgumentException for a bound below 1, so a total
                // weight of zero is rejected here.
                if (rate6 < 1) {
                    ToastUtils.showShort("抽奖规则错误");
                    return;
                }

                Random random = new Random();
                LogUtil.e("rate1：", "" + rate1);
                LogUtil.e("rate2：", "" + rate2);
                LogUtil.e("rate3：", "" + rate3);
                LogUtil.e("rate4：", "" + rate4);
                LogUtil.e("rate5：", "" + rate5);
                LogUtil.e("rate6：", "" + rate6);
                // With the totals above, nextInt(100) returns 0 to 99. A value of 45 fails rate <
                // 10 and rate < 30 but passes rate < 60, so mPosition is 2. Values from 60 to 99
                // fall through to slot 5.
                int rate = random.nextInt(rate6);
                if (rate < rate1) {
                    mPosition = 0;
                } else if (rate < rate2) {
                    mPosition = 1;
                } else if (rate < rate3) {
                    mPosition = 2;
                } else if (rate < rate4) {
                    mPosition = 3;
                } else if (rate < rate5) {
                    mPosition = 4;
                } else {
                    mPosition = 5;
                }
                LogUtil.e("position：", mPosition + "；rate：" + rate);
                initAnimator();
                objectAnimator.start();
                break;
            case R.id.tv_record:
                jumpToPage(AwardRecordListActivity.class);
                break;
            case R.id.tv_rule:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/api/agreement/lottery");
                bundle.putString("title", "活动规则");
                jumpToPage(WebViewActivity3.class, bundle);
                break;
        }
    }

    /**
     * The eight rotation values are spread evenly over the duration. The steps 720, 720, 1080,
     * 1440, 720 and 360 shrink at the end, so the wheel slows. For mPosition 2 the last value is
     * 5040 + 240 = 5280, which is 14 full turns plus 240 degrees.
     */
    private void initAnimator() {
        // spins several turns, then stops on the drawn slot (60 degrees per slot)
        objectAnimator = ObjectAnimator.ofFloat(flRoll, "rotation", 0, 720, 1440, 2520, 3960, 4680, 5040,
                (6 - mPosition) * 60 + 5040);
        objectAnimator.setDuration(8000);
        // onAnimationEnd also fires when the animator is cancelled, which onDestroy does.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onAnimatorEnd();
            }
        });
    }

    private void onAnimatorEnd() {
        // onDestroy clears isShow before cancelling the spin, so the end callback from that cancel
        // does nothing.
        if (!isShow) return;
        // Closes the exit confirmation from finish() if it is still open when the spin ends.
        if (bindDialog != null) bindDialog.dismiss();
        id = listBeans.get(mPosition).getId();
        LogUtil.e("Classify：", "" + listBeans.get(mPosition).getClassify());
        // Classify 0 and 2 are recorded at once. Any other value takes the default branch, even
        // though it is written before case 2.
        switch (listBeans.get(mPosition).getClassify()) {
            case 0:
                lotteryOrders(false);
                NotifyDialog dialog = new NotifyDialog(this, listBeans.get(mPosition).getGoodsName()).setLifecycle(getLifecycle());
                dialog.show();
                break;
            default:
                // prize needs a shipping address
                new BindDialog1(new TJCallBack() {
                    @Override
                    public void callBack(Intent intent) {
                        if ("bind".equals(intent.getStringExtra("callBack"))) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("luck", true);
                            // Request code 1 is the one onActivityResult checks before recording
                            // the prize with the chosen address.
                            jumpToPage(AddressListActivity.class, bundle, true, 1);
                        } else {
                            // Declining the address forfeits the prize through the cancel request.
                            cancel();
                        }
                    }
                }, this, "恭喜抽中" + listBeans.get(mPosition).getGoodsName() + "，请选择收货地址，取消即表示放弃。", "领奖").setLifecycle(getLifecycle()).show();
                break;
            case 2:
                lotteryOrders(false);
                NotifyDialog dialog1 = new NotifyDialog(this, "恭喜抽中" + listBeans.get(mPosition).getGoodsName()).setLifecycle(getLifecycle());
                dialog1.setListener((i, s, s1) -> {

                });
                dialog1.show();
                break;
        }
    }

    /**
     * isAddress only decides whether a success message is shown. The request always sends the
     * current addressId.
     */
    private void lotteryOrders(boolean isAddress) {
        if (!isShow) return;
        // Counters change before the request, so a quick second spin sees the used draw. The
        // reload after the response then overwrites them.
        num++;
        count--;
        MyHttp.postForm("Luckdraw/lotteryorders")
                .add("id", id)
                .add("addresid", addressId)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    // Only the status "9999" counts as success and triggers a reload. Any other
                    // status shows the server message and keeps the local counters.
                    if ("9999".equals(bean.getStatus())) {
                        getLuckList();

                        if (isAddress) ToastUtils.showShort(bean.getMessage());
                    } else {
                        ToastUtils.showShort(bean.getMessage());
                    }
                }, throwable -> {
                    // Reloads on failure too, so the optimistic counter changes are replaced by
                    // server values.
                    getLuckList();
                    requestFail(throwable, "添加中奖记录");
                });
    }

    /**
     * Forfeits the current prize but still uses up a draw and a ticket locally, just like
     * lotteryOrders.
     */
    private void cancel() {
        if (!isShow) return;
        num++;
        count--;
        showProgressDialog();
        MyHttp.postForm("Luckdraw/cancel")
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    if ("9999".equals(bean.getStatus())) {
                        getLuckList();
                    } else {
                        ToastUtils.showShort(bean.getMessage());
                    }
                }, throwable -> {
                    getLuckList();
                    requestFail(throwable, "取消领奖");
                });
    }

    @Override
    protected void onDestroy() {
        // Must be cleared before objectAnimator.cancel(), which calls onAnimatorEnd.
        isShow = false;
        if (objectAnimator != null)
            objectAnimator.cancel();
        if (bindDialog != null)
            bindDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // During a spin, leaving needs confirmation. That dialog is dismissed when the spin ends
        // or the screen is destroyed.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            bindDialog = new BindDialog(new TJCallBack() {
                @Override
                public void callBack(Intent intent) {
                    // Calls the base finish directly, so this override's check does not run again.
                    LuckDrawActivity.super.finish();
                }
            }, getContext(), "抽奖还未结束，确定要退出吗？", "确定");
            bindDialog.show();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 must come with a serializable "address" extra. A null intent or a missing
        // extra would throw here.
        if (requestCode == 1 && resultCode == 1) {
            addressId = ((AddressListBean.ListBean) data.getSerializableExtra("address")).getId();
            lotteryOrders(true);
        }
    }
}
