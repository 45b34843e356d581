/*
 * Drives the home tab by inflating and binding the layout, then loading two server responses. One
 * fills the banner carousel, the scrolling notice and the optional favourite-card panel; the other
 * refreshes the cached user profile and the icons that depend on it. Pull-to-refresh and results
 * from pages launched with a request code run these loads again. The level field and the
 * verification flags that getUserData writes to MySPUtils are read later by onViewClicked. It uses
 * them to decide whether a tap opens its page or first asks for real-name, face or bank-card
 * verification through BindDialog.
 */
package com.dy.unobstructedcard.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.common.web.WebViewActivity3;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.GlideImageLoader;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.mylibrary.utils.LogUtil;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.view.ScrollTextView;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.card.RepaymentTypeActivity;
import com.dy.unobstructedcard.card.activity.CardListActivity;
import com.dy.unobstructedcard.card.activity.RepaymentChannelActivity;
import com.dy.unobstructedcard.home.activity.DreamActivity;
import com.dy.unobstructedcard.home.activity.NoticeListActivity;
import com.dy.unobstructedcard.home.activity.ServiceActivity;
import com.dy.unobstructedcard.home.bean.BannerListBean;
import com.dy.unobstructedcard.home.bean.HomeBean;
import com.dy.unobstructedcard.home.bean.UserInfoBean;
import com.dy.unobstructedcard.mine.activity.AuthCardActivity;
import com.dy.unobstructedcard.mine.activity.AuthCenterActivity;
import com.dy.unobstructedcard.mine.activity.CardManagerActivity;
import com.dy.unobstructedcard.mine.activity.LuckDrawActivity;
import com.dy.unobstructedcard.mine.activity.RealNameActivity;
import com.dy.unobstructedcard.mine.activity.UpLevelActivity;
import com.dy.unobstructedcard.view.ExpectDialog;
import com.rxjava.rxlife.RxLife;
import com.sunfusheng.marqueeview.MarqueeView;
import com.velletix.bigdata.VelleTixSDK;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.TitleConfig;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.callback.XYBDResultCallback;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.mv_notice)
    MarqueeView mvNotice;
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_statement_date)
    TextView tvStatementDate;
    @BindView(R.id.tv_statement_money)
    TextView tvStatementMoney;
    @BindView(R.id.tv_repayment_date)
    TextView tvRepaymentDate;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refresh;
    @BindView(R.id.iv_information)
    ImageView ivInformation;
    @BindView(R.id.tv_notice)
    ScrollTextView tvNotice;
    @BindView(R.id.iv_upvip)
    ImageView ivUpvip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's returned view is discarded. This fragment's own layout, inflated
        // without a parent, becomes the root, and binding it fills the fields every other method
        // reads.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Styles the card texts, keeps the card panel hidden until data arrives, wires pull-to-refresh
     * and starts the first load.
     */
    @Override
    protected void initView(View view) {
        //标题字体加粗
        tvTitle.getPaint().setFakeBoldText(true);
        tvRepaymentDate.getPaint().setFakeBoldText(true);
        tvStatementDate.getPaint().setFakeBoldText(true);
        tvStatementMoney.getPaint().setFakeBoldText(true);

        // Stays hidden until initData's response carries a card with an id.
        llCard.setVisibility(View.GONE);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The no-argument initData is defined outside this class; the spinner it leaves
                // running is stopped in either callback of initData(boolean).
                initData();

            }
        });

        // Two colours are passed, so the refresh spinner's colour alternates between them.
        refresh.setColorSchemeColors(getResources().getColor(R.color.app_main), getResources().getColor(R.color.little_sys));
        initData(true);
    }



    /**
     * User level from the last user-info response, and 0 until one arrives. Only level 1 counts as
     * non-VIP, so the default 0 takes the verification branch of the iv_upvip click, not the
     * upgrade page.
     */
    private int level=0;
    private boolean isVip=false;

    /**
     * Fetches the profile, caches identity and verification flags in MySPUtils for the click
     * gates, and updates the message and upgrade icons. upCard is true only for the iv_throuway
     * tap, which adds the repayment-coupon check.
     */
    private void getUserData(boolean upCard) {
        MyHttp.postForm("index/info_user")
                .added("token", getToken())
                .asDataParser(UserInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(userInfoBean -> {
                    MySPUtils.getInstance(getContext()).setUserPhone(userInfoBean.getPhone());
                    MySPUtils.getInstance(getContext()).setRealNameAndId(userInfoBean.getRealname(), userInfoBean.getIdcard());
                    MySPUtils.getInstance(getContext()).setRealNameStatus(userInfoBean.getRealnameStatus());
                    MySPUtils.getInstance(getContext()).setLiveStatus(userInfoBean.getLiveStatus());
                    MySPUtils.getInstance(getContext()).setCardStatus(userInfoBean.getBankStatus());
                    MySPUtils.getInstance(getContext()).setXhId(userInfoBean.getXhuserId());
                    // The pay-password flag is true only for the exact string "1"; any other
                    // value, including null, stores false.
                    MySPUtils.getInstance(getContext()).setPayPass(("1").equals(userInfoBean.getPayPass()));
                    // The level must be a numeric string; for example "3" makes isVip true and
                    // shows the card-manager image, while "1" makes it false and shows the upgrade
                    // image.
                    level = Integer.parseInt(userInfoBean.getLevel());
                    isVip = level != 1;
                    if(Integer.parseInt(userInfoBean.getMessage_count())>0){
                        ivInformation.setImageResource(R.mipmap.icon_information_new);
                    }else{
                        ivInformation.setImageResource(R.mipmap.icon_information);
                    }
                    // The real-name check takes priority over the coupon branch. An unverified
                    // user who taps iv_throuway gets the verification prompt instead of the coupon
                    // dialog, and the prompt also appears on every ordinary reload.
                    if(userInfoBean.getRealnameStatus().equals("0")){//未实名
                        showRealName();
                    }else if(upCard){
                        // The coupon dialog needs all three conditions: non-empty info text, more
                        // than one character, and a coupon count above zero. For example, info
                        // "ab" with count "0" still shows the no-coupon toast.
                        if(!StringUtils.isEmpty(userInfoBean.getCouponInfo()) && userInfoBean.getCouponInfo().length()>1 && Integer.parseInt(userInfoBean.getCoupon())>0){
                            showToPlan(userInfoBean.getCouponInfo());
                        }else{
                            ToastUtils.showShort("暂无还款专属券");
                        }
                    }
                    if(isVip){
                        ivUpvip.setImageResource(R.mipmap.pic_upcardmanage);
                    }else{
                        ivUpvip.setImageResource(R.mipmap.pic_upvip);
                    }
                }, throwable -> requestFail(throwable, "首页-获取用户信息"));
    }

    @Override
    public void initData(boolean showDialog) {
        //首页加载
        MyHttp.postForm("index/index")
                .added("token", getToken())
                .asDataParser(HomeBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(homeBean -> {
                    // The spinner and the progress dialog are cleared before any rendering, so
                    // they are already gone if a later step fails.
                    refresh.setRefreshing(false);
                    dismissProgressDialog();
                    //banner
                    initBanner(homeBean.getList1());
                    initNoticMarquee(homeBean.getList2());
                    // Kept in the field. A null card, or one with an empty id, hides the panel
                    // instead of showing blank values.
                    cardBean = homeBean.getList3();
                    if (cardBean == null || StringUtils.isEmpty(cardBean.getId())) {
                        llCard.setVisibility(View.GONE);
                    } else {
                        llCard.setVisibility(View.VISIBLE);
                        tvBankName.setText(cardBean.getBank_name());
                        tvCardNum.setText(ArithUtil.hintBank(cardBean.getBank_num()));
                        // Dates get a day suffix and the amount a yen sign; for example, statement
                        // date 5 and money 100 show as 5日 and ￥100.
                        tvStatementDate.setText(cardBean.getStatement_date() + "日");
                        tvStatementMoney.setText("￥" + cardBean.getMoney());
                        tvRepaymentDate.setText(cardBean.getRepayment_date() + "日");
                        GlideUtils.setImage(ivBankLogo, cardBean.getLogo());
                    }
                }, throwable -> {
                    // On failure only the spinner is stopped here; banner, notice and card panel
                    // keep whatever they showed before.
                    refresh.setRefreshing(false);
                    requestFail(throwable, "首页-");
                });

        // Sent alongside the home request rather than after it, so the two responses can arrive in
        // either order; they update different views.
        getUserData(false);
    }

    /**
     * Builds an image list parallel to bannerListBeans, so the click position indexes the same
     * bean whose image was shown.
     */
    public void initBanner(final List<BannerListBean> bannerListBeans) {

        List<String> images = new ArrayList<>();
        for (int i = 0; i < bannerListBeans.size(); i++) {
            images.add(bannerListBeans.get(i).getImage());
        }

        //设置样式
        banner.stopAutoPlay();
        // Autoplay is stopped first so that a refresh can reconfigure a carousel that is already
        // running; isAutoPlay(true) and start() resume it.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        banner.setImages(images);
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮训
        banner.isAutoPlay(true);
        //设置轮播间隔时间
        banner.setDelayTime(2500);
        //设置指示器的位置
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // start() applies the settings made above, so every setter must come before it; the click
        // listener is only read on a tap, so it is attached afterwards.
        banner.start();
        //轮播图的点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banners without a link are display-only, and a tap on one does nothing.
                if (StringUtils.isEmpty(bannerListBeans.get(position).getUrl())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", bannerListBeans.get(position).getTitle());
                bundle.putString("url", bannerListBeans.get(position).getUrl());
                jumpToPage(WebViewActivity3.class, bundle);
            }
        });
    }

    /**
     * Joins all notice contents into one scrolling line, each preceded by sixteen tabs as spacing.
     * For notices A and B the text is 16 tabs, A, 16 tabs, B; an empty list gives empty text.
     */
    private void initNoticMarquee(List<HomeBean.List2Bean> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
            sb.append(list.get(i).getContent());
        }
        tvNotice.setText(sb.toString());
    }

    /**
     * Last card from the home response; null or a missing id means no panel.
     */
    private HomeBean.CardBean cardBean;//常用银行卡

    /**
     * Dispatches every bound tap. Pages opened with request code 1 or 2 report back to
     * onActivityResult, which reloads user info or the home data.
     */
    @OnClick({R.id.iv_information, R.id.iv_service, R.id.tv_repayment, R.id.tv_receive, R.id.tv_medium, R.id.tv_multi, R.id.iv_luckyroll, R.id.iv_throuway, R.id.iv_upvip, R.id.tv_repayment_smart, R.id.iv_dreampartner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_information:
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);
                jumpToPage(NoticeListActivity.class,bundle, true, 1);
                break;
            case R.id.iv_dreampartner:
                jumpToPage(DreamActivity.class);
                break;
            case R.id.iv_luckyroll://抽奖
                jumpToPage(LuckDrawActivity.class);
                break;
            case R.id.tv_repayment_smart://持卡还款
                // The gates run in order: real name, then face check, then bank card, using the
                // flags cached by the last getUserData. The page opens only when none of them is
                // "0", and the same chain guards tv_repayment and the non-level-1 branch of
                // iv_upvip.
                if(MySPUtils.getInstance(getContext()).getRealNameStatus().equals("0")){
                    showRealName();
                }else if(MySPUtils.getInstance(getContext()).getLiveStatus().equals("0")){
                    toLiveCheck();
                }else if(MySPUtils.getInstance(getContext()).getCardStatus().equals("0")){
                    showCard();
                }else{
                    Bundle bundleSmart = new Bundle();
                    bundleSmart.putBoolean("smart",true);
                    bundleSmart.putString("channel","");
                    bundleSmart.putString("channelType","");
                    // Request code 2 means onActivityResult reloads the home data only when this
                    // page returns result code 1.
                    jumpToPage(CardListActivity.class,bundleSmart,true,2);
                }
                break;
            case R.id.iv_service://服务
                jumpToPage(ServiceActivity.class);
                break;
            case R.id.iv_upvip://升级账户
                // Level 1 goes to the upgrade page. Any other level, including the 0 held before
                // user info loads, passes through the verification chain to card management.
                if(level==1){
                    jumpToPage(UpLevelActivity.class,true,1);
                }else{
                    if(MySPUtils.getInstance(getContext()).getRealNameStatus().equals("0")){
                        showRealName();
                    }else if(MySPUtils.getInstance(getContext()).getLiveStatus().equals("0")){
                        toLiveCheck();
                    }else if(MySPUtils.getInstance(getContext()).getCardStatus().equals("0")){
                        showCard();
                    }else{
                        jumpToPage(CardManagerActivity.class);
                    }
                }
                break;
            case R.id.iv_throuway:
                // Fetches user info again with upCard set, so the coupon check runs on current
                // server data rather than cached values.
                getUserData(true);
                break;
            case R.id.tv_repayment:
                if(MySPUtils.getInstance(getContext()).getRealNameStatus().equals("0")){
                    showRealName();
                }else if(MySPUtils.getInstance(getContext()).getLiveStatus().equals("0")){
                    toLiveCheck();
                }else if(MySPUtils.getInstance(getContext()).getCardStatus().equals("0")){
                    showCard();
                }else{
                    jumpToPage(RepaymentTypeActivity.class);
                }
                break;
            case R.id.tv_receive://协商
                // All three entries show the same ExpectDialog, tied to this fragment's lifecycle.
                new ExpectDialog(getContext()).setLifecycle(this.getLifecycle()).show();
                break;
            case R.id.tv_medium://协商
                new ExpectDialog(getContext()).setLifecycle(this.getLifecycle()).show();
                break;
            case R.id.tv_multi://协商
                new ExpectDialog(getContext()).setLifecycle(this.getLifecycle()).show();
                break;
        }
    }

    /**
     * The dialog reports the user's choice in the "callBack" extra, and only "bind" navigates. It
     * uses request code 1, so returning refreshes user info and the cached flags; toLiveCheck and
     * showCard follow the same pattern.
     */
    private void showRealName(){
          new BindDialog(new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                String code = intent.getStringExtra("callBack");
                if("bind".equals(code)) jumpToPage(RealNameActivity.class,true,1);
            }
        },getContext(),"未实名认证","前往认证").setLifecycle(this.getLifecycle()).show();
    }

    private void toLiveCheck(){
          new BindDialog(new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                String code = intent.getStringExtra("callBack");
                if("bind".equals(code)) jumpToPage(AuthCenterActivity.class,true,1);
            }
        },getContext(),"未进行人脸识别检测","前往认证").setLifecycle(this.getLifecycle()).show();
    }

    private void showCard(){
          new BindDialog(new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                String code = intent.getStringExtra("callBack");
                if("bind".equals(code)) jumpToPage(AuthCardActivity.class,true,1);
            }
        },getContext(),"未银行卡认证","前往认证").setLifecycle(this.getLifecycle()).show();
    }

    /**
     * Shows the coupon text as the message. Confirming opens the repayment channel page in
     * non-smart mode without a request code, so returning triggers no reload.
     */
    private void showToPlan(String tip){
        new BindDialog(new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                String code = intent.getStringExtra("callBack");
                if("bind".equals(code)){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSmart",false);
                    jumpToPage(RepaymentChannelActivity.class,bundle);
                }
            }
        },getContext(),tip,"前往").setLifecycle(this.getLifecycle()).show();
    }

    /**
     * Starts the Velletix SDK bill-query flow with a fixed title theme and a task id of exactly 32
     * characters.
     */
    private void initXy(){
        TitleConfig titleConfig = new TitleConfig();
        String zwUrl = "http://service.example/api/authentication/do_operators_report";

        titleConfig.setAgreementUrl(zwUrl);
        titleConfig.setmTitle("账单查询");
        titleConfig.setTitleColor("#333333");
        titleConfig.setToolbarbgcolor("#FFFFFF");
        titleConfig.setAnimViewColor("#0756A8");
        titleConfig.setResultPageBackColor("#FFFFFF");
        //启动parms
        StartParams bankStartParams = new StartParams();
        //sdk调用类型
        bankStartParams.setType("credit_bill_mail");
        bankStartParams.setTitleConfig(titleConfig);
        //任务id，补足并截取为32位
        String taskId = getToken() + System.currentTimeMillis() + "ad";
        // Doubling repeats the whole string until it reaches at least 32 characters. For example,
        // a 10-character token plus 13-digit millis plus "ad" is 25 characters, doubles to 50, and
        // is then cut to 32 below.
        while (taskId.length() < 32) {
            taskId = String.format("%s%s", taskId, taskId);
        }
        if (taskId.length() > 32) taskId = taskId.substring(0, 32);
        bankStartParams.setTaskId(taskId);
        // The callback does not branch on the result: the message is shown as a toast and errors
        // are only logged.
        VelleTixSDK.getInstance().start(getActivity(), bankStartParams, new XYBDResultCallback() {
            @Override
            public void onCallBack(VelletixCallBackData data) {
                data.getCode();
                ToastUtils.showShort(data.getMessage());
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.e("throwable",throwable.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 (verification, notices, upgrade) refreshes user info whatever the result,
        // so icons and cached flags follow any change. Request code 2 (card list) reloads home
        // data only on result 1.
        if(requestCode==1){
            getUserData(false);
        }else if(requestCode==2){
            if (resultCode == 1) {
                initData();
            }
        }
    }
}
