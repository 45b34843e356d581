/*
 * Shows the user's credit cards for one repayment channel and, when a row's child view is tapped,
 * runs a chain of account checks before opening a repayment-plan page. A tap first requires the
 * real-name, face and bank-card flags in MySPUtils to be non-"0", then branches on channelType or,
 * when smart is set, into the toSmart chain. The cj steps (onboarding, product opening, card
 * binding with SMS confirm) call one another through shared fields keyed by clickPosition, and
 * several end in a list refresh after which requestList resumes the chain while toSmart is set.
 */
package com.dy.unobstructedcard.card.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.utils.OnOperateListener;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.dialog.NotifyDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.activity.IncomeActivity;
import com.dy.unobstructedcard.card.activity.MakePlanActivity;
import com.dy.unobstructedcard.card.activity.MakePlanSmartActivity;
import com.dy.unobstructedcard.card.adapter.CardListAdapter;
import com.dy.unobstructedcard.card.bean.CreditListBean;
import com.dy.unobstructedcard.home.bean.UserInfoBean;
import com.dy.unobstructedcard.mine.activity.AuthCardActivity;
import com.dy.unobstructedcard.mine.activity.AuthCenterActivity;
import com.dy.unobstructedcard.mine.activity.RealNameActivity;
import com.dy.unobstructedcard.view.CjCardBindDialog;
import com.dy.unobstructedcard.view.ExpectDialog;
import com.dy.unobstructedcard.view.XhCardBindDialog;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡列表
 */

public class CardListFragment extends BaseListFragment {
    //每次点击的位置
    private int clickPosition;
    /**
     * Backing list handed to the adapter in initAdapter; requestList changes it in place, and
     * clickPosition indexes into it, so a refresh can leave a stale index that checkCjIncome
     * guards against.
     */
    private List<CreditListBean.ListBean> list;
    /**
     * Page counter starting at 1: requestList resets it to 0 on a refresh and increments it before
     * sending, so a refresh asks for page 1 and each later load asks for the next page.
     */
    private int page = 0;
    //畅捷实名 银行卡 绑卡状态
    private boolean cjOpenStatus, cjBind,cjIncome;
    //通道类型 通道编码
    private String channelType,channel;
    //绑卡弹窗
    private Dialog dialogBind;
    //是否是智能还款
    private boolean smart,toSmart = false;
    //畅捷第五通道 需单独判断和绑定
    private boolean cjMinBind,isCjMin = false;

    //信汇通道
    private boolean xhIncome=true, xhBind=true;
    //通联开通状态
    private boolean tlBind=true;

    /**
     * Arguments read back in initAdapter: channel is sent as the list filter code and passed on to
     * plan pages, channelType picks the branch on a tap, and smart switches to the smart-repayment
     * chain.
     */
    public static CardListFragment getInstance(String channel,String channelType,boolean smart) {
        CardListFragment cardListFragment = new CardListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel", channel);
        bundle.putString("channelType",channelType);
        bundle.putBoolean("smart",smart);
        cardListFragment.setArguments(bundle);
        return cardListFragment;
    }

    @Override
    protected void initAdapter() {
        //从入参中拿到智能还款标记
        smart = getArguments().getBoolean("smart",false);
        channel = getArguments().getString("channel");
        channelType = getArguments().getString("channelType");
        list = new ArrayList<>();
        // The listener is attached to child views of each row, not to the whole row.
        adapter = new CardListAdapter(R.layout.item_card_list, list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the gates below because every later step reads the card from
                // list at this index. The gates run in order and stop at the first status still
                // "0": real name, then face check, then bank-card auth; only when all three pass
                // does the channel logic run.
                clickPosition = position;
                //实名认证
                if (MySPUtils.getInstance(getContext()).getRealNameStatus().equals("0")) {
                    showRealName();
                }
                //人脸识别
                else if (MySPUtils.getInstance(getContext()).getLiveStatus().equals("0")) {
                    toLiveCheck();
                }
                //银行卡认证
                else if (MySPUtils.getInstance(getContext()).getCardStatus().equals("0")) {
                    showCard();
                } else {
                    //如果是智能还款走智能还款链
                    if(smart) {
                        // This arms the re-run in requestList until the plan page opens. The
                        // checks start afresh for the clicked card.
                        toSmart = true;
                        cjIncome = cjMinBind = false;
                        toSmart();
                    }else {
                        // Non-smart taps branch on channelType: "cj" starts the onboarding check,
                        // "tl" only shows a placeholder dialog, "xh" checks registration and
                        // binding, and any other value shows a notice.
                        switch (channelType) {
                            case "cj":
                                //若为第五通道 也需要单独绑定
                                isCjMin = channel.equals("fifth");
                                //畅捷检查是否开通实名
                                checkCjIncome();
                                break;
                            case "tl":
                                new ExpectDialog(getContext()).setLifecycle(getLifecycle()).show();
                                break;
                            case "xh":
                                //信汇检查是否注册
                                if (StringUtils.isEmpty(MySPUtils.getInstance(getContext()).getXhId()) || "0".equals(MySPUtils.getInstance(getContext()).getXhId())) {
                                    // No xh user id stored (empty or "0"): register first. On
                                    // success getUserData saves the id and refreshes, and the user
                                    // must tap again to reach the binding check.
                                    xhIncome();
                                } else {
                                    xhIncome = true;
                                    //检查是否绑卡
                                    if ("1".equals(list.get(clickPosition).getXhStatus())) {
                                        // An xhStatus of "1" on the card means it is already bound
                                        // for this channel, so the plan page opens directly;
                                        // otherwise bindXh collects the SMS code.
                                        xhBind = true;
                                        if(smart){
                                            toSmart();
                                        }else {
                                            toCj();
                                        }
                                    } else {
                                        xhBind = false;
                                        bindXh();
                                    }
                                }
                                break;
                            default:
                                new NotifyDialog(getContext(),"敬请期待").show();
                                break;
                        }
                    }
                }
            }
        });
        // Starts the first load through the base class once adapter and list exist, since
        // requestList writes into both.
        refreshList();
    }

    /**
     * 弹窗提示实名认证
     */
    private void showRealName() {
        // Only a callBack extra of "bind" leads on to the auth page; any other callback does
        // nothing, so the tap has to be repeated after the user comes back. The two dialogs below
        // follow the same rule.
        new BindDialog(
                new TJCallBack() {
                    @Override
                    public void callBack(Intent intent) {
                        if ("bind".equals(intent.getStringExtra("callBack"))) {
                            jumpToPage(RealNameActivity.class);
                        }
                    }
                },
                getContext(),
                "未实名认证",
                "前往认证")
                .setLifecycle(getLifecycle())
                .show();
    }

    /**
     * 去人脸识别检查
     */
    private void toLiveCheck() {
        BindDialog bindCard = new BindDialog(
                new TJCallBack() {
                    @Override
                    public void callBack(Intent intent) {
                        if ("bind".equals(intent.getStringExtra("callBack"))) {
                            jumpToPage(AuthCenterActivity.class);
                        }
                    }
                },
                getContext(),
                "未进行人脸识别检测",
                "前往认证");
        bindCard.setLifecycle(getLifecycle());
        bindCard.show();
    }

    /**
     * 银行卡绑定弹窗
     */
    private void showCard() {
        new BindDialog(
                new TJCallBack() {
                    @Override
                    public void callBack(Intent intent) {
                        if ("bind".equals(intent.getStringExtra("callBack"))) {
                            jumpToPage(AuthCardActivity.class);
                        }
                    }
                },
                getContext(),
                "未银行卡认证",
                "前往认证")
                .setLifecycle(getLifecycle())
                .show();
    }

    /**
     * 检查畅捷实名
     */
    private void checkCjIncome() {
        // clickPosition can outlive a refresh that returned fewer cards (this method is reached
        // again from requestList through toSmart), so stop rather than index past the end.
        if (clickPosition >= list.size()) return;
        // An empty or "0" merchant code means the card has no cj onboarding yet. The dialog opens
        // IncomeActivity with request code 1; a result of 1 refreshes the list in
        // onActivityResult, which resumes the smart chain when toSmart is set.
        if (TextUtils.isEmpty(list.get(clickPosition).getMerchantCode()) || TextUtils.equals("0", list.get(clickPosition).getMerchantCode())) {
            new BindDialog(
                    new TJCallBack() {
                        @Override
                        public void callBack(Intent intent) {
                            if ("bind".equals(intent.getStringExtra("callBack"))) {
                                jumpToPage(IncomeActivity.class,true,1);
                            }
                        }
                    },
                    getContext(),
                    "首次使用该还款通道需要对通道进行一次绑定储蓄卡操作，授权成功后方可使用.",
                    "立即授权")
                    .setLifecycle(getLifecycle())
                    .show();
        } else {
            // Mark onboarding done so toSmart skips this step on later passes; isCjMin decides
            // whether the 1500 product or the card's own product is checked next.
            cjIncome = true;
            cjIncomed(isCjMin);
        }
    }

    /**
     * 畅捷已实名 是否进件
     * @param isCjMin 是否是第五通道
     */
    private void cjIncomed(boolean isCjMin) {
        //若畅捷进件则开通产品
        if ("1".equals(isCjMin?list.get(clickPosition).getIs_cj_1500():getOpenProductStatus())) {
            // Product is open: the status came from is_cj_1500 for the fifth channel, else from
            // the per-card-type flag of getOpenProductStatus. The two bind checks below fire only
            // when smart is false; the smart path does its own 1500 checks in the final else.
            cjOpenStatus = true;
            //检查畅捷绑卡
            if (!"1".equals(list.get(clickPosition).getIs_cj()) && !isCjMin && !smart) {
                //是4以内的通道
                bindCj(false);
            } else if (!"1".equals(list.get(clickPosition).getIs_cj2()) && isCjMin && !smart) {
                //是第五通道
                bindCj(true);
            } else {
                //都绑卡了
                if(!smart) {
                    // Non-smart with the needed binding already present: open the normal plan
                    // page.
                    toCj();
                }else {
                    //走通1500检测
                    if("0".equals(list.get(clickPosition).getIs_cj_1500())){
                        //畅捷开通1500
                        openCjProduct(true);
                        // Return after starting the request: its success refreshes the list, and
                        // requestList calls toSmart again while toSmart is set, so this method
                        // runs again on fresh data.
                        return;
                    } else {
                        //绑定1500
                        if(!"1".equals(list.get(clickPosition).getIs_cj2())){
                            // After a successful bind, bindCj or bindConfirm calls toSmart, which
                            // re-enters here with is_cj2 already set to "1" on the bean and so
                            // falls through to cjMinBind = true.
                            bindCj(true);
                            return;
                        }
                        //畅捷通已绑定 畅捷1500已绑定
                        cjMinBind = true;
                    }
                    // With cjIncome and cjMinBind both true, toSmart now opens the smart plan
                    // page.
                    toSmart();
                }
            }
        } else {
            // Product not open (any status other than "1", including the "0" fallback of
            // getOpenProductStatus): register it, with the 1500 code for the fifth channel.
            openCjProduct(isCjMin);
        }
    }

    /**
     * 获取开通产品状态
     */
    private String getOpenProductStatus() {
        // The card's type code selects which per-product flag to read; for example code "110002"
        // returns getIs_cj_110002(). Any other code, null included, yields "0", which sends
        // cjIncomed to openCjProduct with that card's code.
        String cardType = list.get(clickPosition).getCode();
        if (TextUtils.equals(cardType, "101001")) {
            return list.get(clickPosition).getIs_cj_101001();
        } else if (TextUtils.equals(cardType, "101002")) {
            return list.get(clickPosition).getIs_cj_101002();
        } else if (TextUtils.equals(cardType, "110001")) {
            return list.get(clickPosition).getIs_cj_110001();
        } else if (TextUtils.equals(cardType, "110002")) {
            return list.get(clickPosition).getIs_cj_110002();
        } else if (TextUtils.equals(cardType, "110003")) {
            return list.get(clickPosition).getIs_cj_110003();
        }
        return "0";
    }

    /**
     * 跳转畅捷计划
     */
    private void toCj() {
        // The plan page gets the whole card bean plus both channel values; request code 2 makes
        // its result of 1 close the host activity in onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", list.get(clickPosition));
        bundle.putString("channelType",channelType);
        bundle.putString("channel",channel);
        jumpToPage(MakePlanActivity.class, bundle, true,2);
    }

    /**
     * 畅捷注册产品
     */
    private void openCjProduct(boolean isCj1500) {
        showProgressDialog();
        // The code sent to cj/registproduct is the card's type code, or "1500" for the
        // fifth-channel product.
        String code = list.get(clickPosition).getCode();
        //转卡种
        if(isCj1500){
            //若为第五通道则开通1500卡种
            code = "1500";
        }
        MyHttp.postForm("cj/registproduct")
                .add("code", code)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(bean.getMessage());
                    // "9999" is the success status; the reloaded list carries the updated flags,
                    // and the smart chain resumes from requestList if toSmart is set. Other
                    // statuses only show the server message.
                    if ("9999".equals(bean.getStatus())) {
                        refreshList();
                    }
                }, e -> requestFail(e, "畅捷开通产品"));
    }

    /**
     * 畅捷绑卡
     * @param isCjMin 是否是第五通道
     */
    private void bindCj(boolean isCjMin) {
        // Kept in dialogBind so onDestroyView can dismiss it if the view goes away while it is
        // showing.
        dialogBind = new CjCardBindDialog(
                getContext(),
                new OnOperateListener() {
                    @Override
                    public void operate(int type, String message, String orderNo) {
                        // The dialog reports success through the message text "绑卡成功"; any other
                        // message is taken as the SMS code and sent with orderNo to bindConfirm.
                        if (TextUtils.equals("绑卡成功", message)) {
                            if(isCjMin){
                                // Updating the bean lets the next pass through cjIncomed see the
                                // card as bound without fetching the list again.
                                list.get(clickPosition).setIs_cj2("1");
                            }else {
                                list.get(clickPosition).setIs_cj("1");
                            }
                            showToast(message);
                            //如果是智能还款 去走智能还款链
                            if(smart){
                                toSmart();
                            }else {
                                //进入普通计划
                                toCj();
                            }
                        } else {
                            //确认绑定
                            bindConfirm(orderNo, message,isCjMin);
                        }
                    }
                });
        // Fifth-channel binding uses product code "1500", other cj binding uses the card's own
        // type code, matching what openCjProduct registers.
        if(isCjMin){
            ((CjCardBindDialog)dialogBind).setInfo(getToken(), list.get(clickPosition).getId(), list.get(clickPosition).getPhone(), "1500");
        }else {
            ((CjCardBindDialog)dialogBind).setInfo(getToken(), list.get(clickPosition).getId(), list.get(clickPosition).getPhone(), list.get(clickPosition).getCode());
        }
        dialogBind.show();
    }

    /**
     * 畅捷确认绑定
     */
    private void bindConfirm(String orderNo, String smsCode,boolean isMin) {
        showProgressDialog();
        MyHttp.postForm("cj/confirmbindcard")
                .add("cardId", list.get(clickPosition).getId())
                .add("orderno", orderNo)
                .add("sms_code", smsCode)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(bean.getMessage());
                    // On "9999" the binding is recorded in both the fields and the bean, then the
                    // flow goes on as in the direct-success path of bindCj; setting cjMinBind here
                    // lets toSmart open the smart plan page at once.
                    if (TextUtils.equals("9999", bean.getStatus())) {
                        if (isMin) {
                            cjMinBind = true;
                            list.get(clickPosition).setIs_cj2("1");
                        } else {
                            list.get(clickPosition).setIs_cj("1");
                            cjBind = true;
                        }
                        //如果是智能还款则 直接去智能还款列表检查是否已经全部绑卡
                        if (smart) {
                            toSmart();
                        } else {
                            toCj();
                        }
                    }
                }, e -> requestFail(e, "畅捷绑卡确认"));
    }

    /**
     * 信汇进件
     */
    private void xhIncome() {
        // Registers the user with the xh channel; the reply carries no id, so getUserData fetches
        // the user info to store it.
        showProgressDialog();
        MyHttp.postForm("xh/regist")
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(bean.getMessage());
                    if ("9999".equals(bean.getStatus())) {
                        ToastUtils.showShort(bean.getMessage());
                        getUserData();
                    }
                }, e -> requestFail(e, "信汇进件"));
    }

    /**
     * 获取用户信息
     */
    private void getUserData() {
        MyHttp.postForm("index/info_user")
                .added("token", getToken())
                .asDataParser(UserInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    // Stores the new xh user id so the next tap takes the binding branch instead
                    // of registering again.
                    MySPUtils.getInstance(getContext()).setXhId(bean.getXhuserId());
                    //去检测绑定状态
                    refreshList();
                }, e -> requestFail(e, "个人中心-获取用户信息"));
    }

    /**
     * 信汇绑卡
     */
    private void bindXh() {
        dialogBind = new XhCardBindDialog(getContext(),
                new OnOperateListener() {
                    @Override
                    public void operate(int type, String message, String orderNo) {
                        // Same message rule as bindCj; unlike the cj path, success here only
                        // updates state and opens no plan page, so the user taps again.
                        if (TextUtils.equals("绑卡成功", message)) {
                            xhBind = true;
                            list.get(clickPosition).setXhStatus("1");
                            showToast(message);
                        } else {
                            xhBindConfirm(orderNo, message);
                        }
                    }
                });
        ((XhCardBindDialog)dialogBind).setInfo(getToken(), list.get(clickPosition).getId(), list.get(clickPosition).getPhone(), list.get(clickPosition).getCode());
        dialogBind.show();
    }

    /**
     * 信汇绑卡确认
     */
    private void xhBindConfirm(String orderId, String smsCode) {
        showProgressDialog();
        MyHttp.postForm("xh/verifybindcardsms")
                .add("cardId", list.get(clickPosition).getId())
                .add("agentOrderId", orderId)
                .add("sms_code", smsCode)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(bean.getMessage());
                    // "9999" here only means the SMS was accepted; checkXhBind then queries the
                    // binding by the same order id before the card is marked.
                    if (TextUtils.equals("9999", bean.getStatus())) {
                        //验证一下绑定结果
                        checkXhBind(orderId);
                    }
                }, e -> requestFail(e, "信汇绑卡确认"));
    }

    /**
     * 信汇验证绑定结果
     */
    private void checkXhBind(String agentOrderId) {
        showProgressDialog();
        MyHttp.postForm("xh/querybindcardstatus")
                .add("agentOrderId", agentOrderId)
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(bean.getMessage());
                    if (TextUtils.equals("9999", bean.getStatus())) {
                        // The card is marked bound only after the status query succeeds; no plan
                        // page is opened here.
                        xhBind = true;
                        list.get(clickPosition).setXhStatus("1");
                    }
                }, e -> requestFail(e, "畅捷绑卡确认"));
    }

    /**
     * 智能还款
     */
    private void toSmart() {
        //是否已进件
        if(!cjIncome){
            // Step one, onboarding: checkCjIncome either shows the IncomeActivity dialog or, when
            // already onboarded, sets cjIncome and goes on to cjIncomed.
            checkCjIncome();
            return;
        }
        //是否已绑定第五通道
        if(!cjMinBind) {
            // Step two forces the fifth-channel path so cjIncomed checks is_cj_1500 and is_cj2; it
            // either starts an open or bind step or sets cjMinBind and calls back here.
            isCjMin = true;
            //开通 开通产品和绑卡流程,会自动跳转到计划页面
            cjIncomed(true);
            return;
        }else {
            //重置列表刷新后的二次检测标记
            toSmart = false;
            // Both steps done: toSmart was cleared above so later refreshes do not rerun the
            // chain, then the smart plan page opens with request code 2.
            Bundle bundle = new Bundle();
            bundle.putSerializable("card", list.get(clickPosition));
            bundle.putString("channelType",channelType);
            bundle.putString("channel",channel);
            jumpToPage(MakePlanSmartActivity.class, bundle, true,2);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismiss any bind dialog before the view is torn down, since it was built with this
        // fragment's context.
        if (dialogBind != null) dialogBind.dismiss();
        super.onDestroyView();
    }

    @Override
    protected void requestList(boolean showLoading, boolean isRefresh, boolean isResetData) {
        if (isRefresh) page = 0;
        page++;
        showProgressDialog();
        // Sends the page, a fixed status of 0, and channel as the card filter code.
        MyHttp.postForm("creditcard/listing")
                .add("page", page)
                .add("status", 0)
                .add("code", channel)
                .added("token", getToken())
                .asDataParser(CreditListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    if (isRefresh) {
                        // On a refresh the old rows are dropped before appending, so the two
                        // result sets never mix.
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    list.addAll(bean.getList());
                    requestSuccess(bean.getPage(), page);
                    //如果前面判断的还不准确 会再次回调此处 二次判断
                    if(toSmart){
                        // Resume a pending smart chain on the fresh data; toSmart stays true until
                        // the smart plan page opens, so each refresh started by an open step lands
                        // here.
                        toSmart();
                    }
                }, e -> requestThrowable(e, "制定计划-信用卡列表"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is used by both plan pages; their result of 1 is passed up to the host
        // activity, which then finishes.
        if(requestCode == 2 && resultCode==1){
            if(getActivity()!=null){
                getActivity().setResult(1);
                getActivity().finish();
            }
        }else if(resultCode==1){
            // Any other result of 1, such as from IncomeActivity (request code 1), reloads the
            // cards so the updated flags are used.
            refreshList();
        }
    }
}
