/*
 * Shows the user's wallet and submits withdrawal requests. initView calls getInfo, which posts to
 * cash/add_msg and fills in the balances, bank card and limits; it also stores accountMoney,
 * minMoney and maxMoney for later checks. Tapping submit opens PayPassDialog with a
 * PayPassInputDialog on top of it, but only when a pay password is set. Completing the input or
 * confirming stores the password in pass and calls cash. cash throttles repeat attempts, checks
 * the amount against the limits, posts to cash/add and reloads through getInfo on success. vTran
 * is shown while the input dialog is open and hidden on each path that closes it.
 */
package com.dy.unobstructedcard.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.mylibrary.utils.MoneyValueFilter;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.mylibrary.view.paydialog.PayPassInputDialog;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.CashInfo;
import com.dy.unobstructedcard.view.PayPassDialog;
import com.rxjava.rxlife.RxLife;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_red_packet)
    TextView tvRedPacket;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.v_tran)
    View vTran;

    /**
     * Raw balance string from the server, which the "all" button copies into the amount box
     * unchanged; it stays empty until getInfo succeeds.
     */
    private String accountMoney = "";
    /**
     * Both limits stay 0 until getInfo parses them, so before that cash rejects any positive
     * amount as being above maxMoney.
     */
    private float minMoney;
    private float maxMoney;
    /**
     * Password from the input dialog, read by the "pay" confirm and sent by cash; it is reset
     * whenever showPassDialog opens.
     */
    private String pass = "";
    private PayPassInputDialog.Builder passInputDialog;
    PayPassDialog payPassDialog;
    /**
     * Time in milliseconds of the last cash attempt; its starting value of 0 lets the first
     * attempt pass the 2800 ms check.
     */
    private long cashTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        // vTran stays hidden until showInputDialog makes it visible.
        vTran.setVisibility(View.GONE);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("我的钱包");
        tvRight.setText("余额明细");
        tvRight.setVisibility(View.VISIBLE);
        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
        getInfo();
    }

    /**
     * 获取钱包及提现信息
     */
    private void getInfo() {
        // The success branch dismisses the progress dialog; on error, requestFail receives the
        // exception and a label naming this page.
        showProgressDialog();
        MyHttp.postForm("cash/add_msg")
                .added("token", getToken())
                .asDataParser(CashInfo.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    accountMoney = bean.getAccountMoney();
                    // The limits are parsed to floats for the comparisons in cash, while the text
                    // below shows the server's original strings.
                    minMoney = Float.parseFloat(bean.getCashMinMoney());
                    maxMoney = Float.parseFloat(bean.getCashMaxoney());

                    tvAccountMoney.setText(ArithUtil.getSimpleCount(bean.getAccountMoney(), ""));
                    tvRedPacket.setText(bean.getRedCard() + "个");
                    tvBean.setText(ArithUtil.getSimpleCount(bean.getPoints(), "个"));
                    tvTicket.setText(bean.getTickets() + "张");
                    GlideUtils.setImage(ivBankLogo, bean.getLogo());
                    etMoney.setHint("可提现余额：" + bean.getAccountMoney() + "元");
                    // Shows the bank name followed, in parentheses, by what getBankEnding returns
                    // for the card number.
                    tvBank.setText(bean.getBank_name() + "(" + ArithUtil.getBankEnding(bean.getBank_num()) + ")");
                    tvDes.setText("1、申请提现金额不低于" + bean.getCashMinMoney() + "元/笔，不高于" + bean.getCashMaxoney() + "元/笔\n 2、提现手续费为"
                            + bean.getMemberCashFee() + "元/笔");
                }, e -> requestFail(e, "我的钱包-提现申请页面"));
    }

    /**
     * One handler serves eight ids; an id acts only if it is listed both in this annotation and in
     * the switch.
     */
    @OnClick({R.id.tvRight, R.id.tv_edit, R.id.tv_send_bean, R.id.tv_all, R.id.tv_luck_draw, R.id.tv_commit, R.id.tv_packet_info, R.id.ll_bean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_packet_info: //红包明细
                jumpToPage(PacketListActivity.class);
                break;
            case R.id.tvRight://余额明细
                jumpToPage(MyAccountListActivity.class);
                break;
            case R.id.tv_luck_draw:    //抽奖明细
                jumpToPage(LuckDrawActivity.class);
                break;
            case R.id.tv_send_bean: //赠送豆
                jumpToPage(SendBeanActivity.class, true, 1);
                break;
            case R.id.ll_bean: //我的豆
                jumpToPage(MyBeanListActivity.class);
                break;
            case R.id.tv_edit: //去编辑
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", true);
                jumpToPage(AuthCardActivity.class, bundle, true, 1);
                break;
            case R.id.tv_all: //全部
                // Copies the full balance text; cash still checks it against the minimum and
                // maximum when it is submitted.
                etMoney.setText(accountMoney);
                break;
            case R.id.tv_commit: //申请提现
                // Without a stored pay password, a BindDialog offers to open SetPayPassActivity
                // instead, and no withdrawal is attempted; its callback acts only when the
                // callBack extra is "bind".
                if (MySPUtils.getInstance(this).hasPayPass()) {
                    showPassDialog();
                } else {
                    new BindDialog(intent -> {
                        String callBack = intent.getStringExtra("callBack");
                        if ("bind".equals(callBack)) {//设置支付密码
                            jumpToPage(SetPayPassActivity.class);
                        }
                    }, getContext(), "您还没有设置支付密码，是否去设置？", "去设置")
                            .setLifecycle(getLifecycle()).show();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads wallet info only when both codes are 1, matching the 1 that is passed when
        // SendBeanActivity and AuthCardActivity are opened.
        if (requestCode == 1 && resultCode == 1) {
            getInfo();
        }
    }

    private void showPassDialog() {
        // Clears any earlier password, so "pay" is refused until a new one is entered.
        pass = "";
        payPassDialog = new PayPassDialog(this, new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                String callback = intent.getStringExtra("callBack");
                // Only "pay", "showInput" and "dismiss" do anything; any other value falls through
                // to default.
                switch (callback) {
                    case "pay"://确认
                        // Confirming with an empty password shows a toast and leaves the dialog
                        // open.
                        if (StringUtils.isEmpty(pass)) {
                            ToastUtils.showShort("请输入交易密码");
                            return;
                        }
                        payPassDialog.dismiss();
                        vTran.setVisibility(View.GONE);
                        cash();
                        break;
                    case "showInput"://弹出密码输入框
                        // Builds a new input dialog, replacing the one in passInputDialog.
                        showInputDialog();
                        break;
                    case "dismiss": //输入框dismiss
                        if (passInputDialog != null) {
                            passInputDialog.dismiss();
                        }
                        vTran.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        payPassDialog.show();
        // The input dialog opens at once so the user can type without another tap; payPassDialog
        // must already be assigned because showInputDialog calls getPassView on it.
        showInputDialog();
    }

    private void showInputDialog() {
        passInputDialog = new PayPassInputDialog.Builder(MyWalletActivity.this, payPassDialog.getPassView())
                .setTitle("请输入支付密码")
                .setListener(new PayPassInputDialog.OnListener() {
                    @Override
                    public void complete(Dialog dialog, String result) {
                        // Completing the input stores the password and submits straight away,
                        // without waiting for the "pay" confirm.
                        pass = result;
                        if (payPassDialog != null) {
                            payPassDialog.setPass(pass);
                        }
                        if (payPassDialog != null) {
                            payPassDialog.dismiss();
                        }
                        vTran.setVisibility(View.GONE);
                        cash();
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        vTran.setVisibility(View.GONE);
                    }
                });
        passInputDialog.show();
        // vTran is hidden again on complete, on cancel, on "pay", on "dismiss" and in onDestroy.
        vTran.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are closed before the activity is torn down.
        if (passInputDialog != null) {
            passInputDialog.dismiss();
        }
        if (payPassDialog != null) {
            payPassDialog.dismiss();
        }
        vTran.setVisibility(View.GONE);
        super.onDestroy();
    }

    private void cash() {
        // Rejects an attempt within 2800 ms of the previous one. For example, after an attempt at
        // t=10000, one at 12000 is rejected (difference 2000) and one at 13000 is allowed
        // (difference 3000).
        if (System.currentTimeMillis() - cashTime < 2800) {
            ToastUtils.showShort("操作频繁请稍后再试");
            return;
        }
        // The time is recorded before the amount checks, so an attempt rejected for an empty or
        // out-of-range amount still starts the 2800 ms window.
        cashTime = System.currentTimeMillis();
        String inputStr = etMoney.getText().toString();
        if (StringUtils.isEmpty(inputStr)) {
            ToastUtils.showShort("请输入提现金额");
            return;
        }
        // Only strict comparisons reject. With a minimum of 10 and a maximum of 5000, "9.5" is
        // refused, while "10" and "5000" both pass.
        float result = Float.parseFloat(inputStr);
        if (result < minMoney) {
            ToastUtils.showShort("提现金额不能小于" + ArithUtil.formatNum(minMoney) + "元");
            return;
        }
        if (result > maxMoney) {
            ToastUtils.showShort("提现金额不能大于" + ArithUtil.formatNum(maxMoney) + "元");
            return;
        }
        showProgressDialog();
        MyHttp.postForm("cash/add")
                .add("money", inputStr)
                .add("pass", pass)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(bean.getMessage());
                    // The server's message is toasted in every case, but only status "9999"
                    // reloads the balance and limits through getInfo.
                    if ("9999".equals(bean.getStatus())) {
                        getInfo();
                    }
                }, e -> requestFail(e, "我的钱包-申请提现"));
    }
}
