/*
 * Shows the account's real-name, liveness and bank-card verification states and sends the user
 * into each verification step. getData fetches the user record, stores its status fields in
 * MySPUtils and sets the three status labels. Row clicks then read those stored values and labels
 * to choose between a prerequisite dialog, a sub-page or the face SDK. Liveness runs toLive, then
 * startLivenessActivity, then the SDK callback, then upImage, then liveAuth, and a "9999" status
 * from liveAuth triggers getData again. Every return from a sub-page reloads with autoLive set, so
 * pending liveness starts straight after real-name is finished.
 */
package com.dy.unobstructedcard.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.dy.mylibrary.utils.FileUtil;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.mylibrary.view.dialog.BindDialog;
import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.UserInfoBean;
import com.rxjava.rxlife.RxLife;
import com.velletix.facecheck.VelleTixFaceSDK;
import com.velletix.facecheck.lib.bean.XYResultInfo;
import com.velletix.facecheck.lib.interfaces.OnXYFaceCheckListener;

import java.io.File;

public class AuthCenterActivity extends BaseActivity {
    /**
     * ID number taken from getIdcardR() of the user record; it stays empty until getData succeeds,
     * and toLive refuses to start while it is empty.
     */
    private String idNum="";
    @BindView(R.id.tv_realname_status)
    TextView tvRealNameStatus;
    @BindView(R.id.tv_card_status)
    TextView tvCardStatus;
    @BindView(R.id.tv_live_status)
    TextView tvLiveStatus;
    @BindView(R.id.v_line)
    View vLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_center);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("认证中心");
        vLine.setVisibility(View.GONE);
        // Loads with autoLive false, so opening the page never starts the face check by itself.
        getData(false);
    }

    @OnClick({R.id.ll_card, R.id.ll_real_nam, R.id.ll_live})
    public void onViewClicked(View view) {
        // Prerequisites per row: card needs real-name and then liveness, both read from the
        // MySPUtils values; liveness needs real-name; real-name needs nothing. A row whose label
        // already reads "已认证" only shows a toast.
        switch (view.getId()) {
            case R.id.ll_card:
                // A stored "0" means not done; any other value lets the click continue to the next
                // check.
                if (MySPUtils.getInstance(getContext()).getRealNameStatus().equals("0")) {
                    showRealName();
                    return;
                }
                if (MySPUtils.getInstance(getContext()).getLiveStatus().equals("0")) {
                    showLive();
                    return;
                }
                // Started with request code 1, so onActivityResult reloads the statuses when the
                // card page returns.
                jumpToPage(AuthCardActivity.class,true,1);
                break;
            case R.id.ll_live:
                if (MySPUtils.getInstance(getContext()).getRealNameStatus().equals("0")) {
                    showRealName();
                    return;
                }
                // Here the label decides, not the stored value; it only reads "已认证" after getData
                // saw both real-name and liveness equal to "1".
                if ("已认证".equals(tvLiveStatus.getText().toString())){
                    ToastUtils.showShort("已认证");
                    break;
                }
                toLive();
                break;
            case R.id.ll_real_nam:
                if ("已认证".equals(tvRealNameStatus.getText().toString())){
                    ToastUtils.showShort("已认证");
                    break;
                }
                jumpToPage(RealNameActivity.class,true,1);
                break;
        }
    }

    private void toLive(){
        // idNum is empty before the first getData succeeds, so a tap that arrives too early only
        // gets this toast.
        if (StringUtils.isEmpty(idNum)){
            ToastUtils.showShort("请先进行实名认证");
            return;
        }
        // Transaction id is the token, the current time in milliseconds and the suffix "ad"; for
        // example token "abc" at time 123 gives "abc123ad", so attempts a millisecond apart get
        // different ids.
        String trsId = getToken()+System.currentTimeMillis()+"ad";
        // The name comes from MySPUtils, as stored by getData; cameraFront and showTips are both
        // passed as false.
        startLivenessActivity(trsId,
                "YOUR_MERCHANT_ID", "YOUR_PRODUCT_CODE",
                idNum, MySPUtils.getInstance(this).getRealName(), false, false);
    }

    /**
     * 启动活体检测界面
     *
     * @param transId     唯一字符串标识
     * @param merchantId  商户号
     * @param productCode 产品编码
     * @param idNo        身份证号
     * @param idName      姓名
     */
    private void startLivenessActivity(String transId, String merchantId, String productCode,
                                       String idNo, String idName, boolean cameraFront, boolean showTips) {
        // The SDK is set up again before every start: init, device-info collection off, debug on,
        // then the listener, then start. The listener is registered before start so the result
        // comes back to this activity.
        VelleTixFaceSDK.getInstance().init(this, merchantId, productCode,
                "YOUR_VELLETIX_KEY", true);
        VelleTixFaceSDK.getInstance().setCollectDeviceInfo(false);
        VelleTixFaceSDK.getInstance().setDebug(true);
        VelleTixFaceSDK.getInstance().setOnXYFaceCheckListener(new OnXYFaceCheckListener() {
                @Override
                public void onCallBack(XYResultInfo xyResultInfo) {
                    // Unsuccessful results end the flow here with no message and no upload.
                    if (xyResultInfo.isSuccess()) {
                        // The image from the result is passed to FileUtil.saveFile with the name
                        // "face", and the path it returns is wrapped as the File to upload.
                        File file= new File(FileUtil.saveFile("","face",xyResultInfo.getImg()));
                        // Name and ID number for the next step come from the SDK result, not from
                        // the stored values.
                        upImage(file,xyResultInfo.getIdName(),xyResultInfo.getIdNo(),xyResultInfo.getLevel1(),xyResultInfo.getLevel2(),xyResultInfo.getScore());
                    }
                }
            });
        VelleTixFaceSDK.getInstance().start(this, transId, showTips, cameraFront, idName, idNo);
    }

    /**
     * First of two requests: posts the face image and token as a form and receives a string, which
     * liveAuth sends as its image field. A failure goes to requestFail, and the second request is
     * never made.
     */
    private void upImage(File file,String realName,String idNo,String level1,String level2,String score){
        showProgressDialog();
        MyHttp.postForm("authenticate/upload")
                .added("token",getToken())
                .add("image",file)
                .asDataParser(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r->{
                    dismissProgressDialog();
                    ToastUtils.showShort("上传成功");
                    liveAuth(realName,idNo,r,level1,level2,score);
                },e->requestFail(e,"上传图片"));
    }

    /**
     * Step two sends the identity details and liveness scores. The image argument is the string
     * returned by the upload.
     */
    private void liveAuth(String realName,String idCard,String image,String level1,String level2,String score){
        showProgressDialog();
        MyHttp.postForm("authenticate/authenticate_three")
                .add("realName",realName)
                .add("idCard",idCard)
                .add("image",image)
                .add("level1",level1)
                .add("level2",level2)
                .add("score",score)
                .added("token",getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r->{
                    dismissProgressDialog();
                    ToastUtils.showShort(r.getMessage());
                    // Only status "9999" reloads the page, with autoLive false; any other status
                    // just shows the server message.
                    if ("9999".equals(r.getStatus())){
                        getData(false);
                    }
                },e->requestFail(e,"认证中心-获取用户信息"));
    }

    /**
     * Shown when real-name is missing. Only the "bind" callback opens RealNameActivity, with
     * request code 1 like the real-name row.
     */
    private void showRealName() {
        new BindDialog(new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                if ("bind".equals(intent.getStringExtra("callBack"))) {
                    jumpToPage(RealNameActivity.class,true,1);
                }
            }
        }, getContext(), "未实名认证", "前往认证").setLifecycle(getLifecycle()).show();
    }

    /**
     * Same dialog pattern as showRealName, but "bind" goes straight to toLive, which still needs
     * idNum to be filled.
     */
    private void showLive() {
        new BindDialog(new TJCallBack() {
            @Override
            public void callBack(Intent intent) {
                if ("bind".equals(intent.getStringExtra("callBack"))) {
                    toLive();
                }
            }
        }, getContext(), "未进行人脸识别认证", "立即认证").setLifecycle(getLifecycle()).show();
    }

    /**
     * autoLive is true only when called from onActivityResult; it makes a pending liveness check
     * start as soon as the data arrives.
     */
    private void getData(boolean autoLive) {
        showProgressDialog();
        MyHttp.postForm("index/info_user")
                .added("token", getToken())
                .asDataParser(UserInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    dismissProgressDialog();
                    // The statuses are stored before the labels change, so later row clicks read
                    // the newest values.
                    MySPUtils.getInstance(getContext()).setUserPhone(r.getPhone());
                    MySPUtils.getInstance(getContext()).setRealNameAndId(r.getRealname(),r.getIdcard());
                    MySPUtils.getInstance(getContext()).setRealNameStatus(r.getRealnameStatus());
                    MySPUtils.getInstance(getContext()).setLiveStatus(r.getLiveStatus());
                    MySPUtils.getInstance(getContext()).setLiveStatus(r.getLiveStatus());
                    MySPUtils.getInstance(getContext()).setCardStatus(r.getBankStatus());
                    // idNum comes from getIdcardR, which is a different field from the getIdcard
                    // value stored with the real name.
                    idNum = r.getIdcardR();
                    // When real-name is not "1", the liveness and card labels are left as they
                    // were, either the layout default or the result of an earlier fetch.
                    if ("1".equals(r.getRealnameStatus())) {
                        tvRealNameStatus.setText("已认证");
                        tvRealNameStatus.setTextColor(Color.parseColor("#FF333333"));
                        if ("1".equals(r.getLiveStatus())) {
                            tvLiveStatus.setText("已认证");
                            tvLiveStatus.setTextColor(Color.parseColor("#FF333333"));
                        } else {
                            tvLiveStatus.setText("未认证");
                            tvLiveStatus.setTextColor(Color.parseColor("#FF0756A8"));
                            // Example: back from RealNameActivity with real-name now "1" and
                            // liveness not "1", the face check starts at once.
                            if (autoLive){
                                toLive();
                            }
                        }
                        if ("1".equals(r.getBankStatus())) {
                            tvCardStatus.setText("已认证");
                            tvCardStatus.setTextColor(Color.parseColor("#FF333333"));
                        } else {
                            tvCardStatus.setText("未认证");
                            tvCardStatus.setTextColor(Color.parseColor("#FF0756A8"));
                        }
                    } else {
                        tvRealNameStatus.setText("未认证");
                        tvRealNameStatus.setTextColor(Color.parseColor("#FF0756A8"));
                    }
                }, e -> requestFail(e, "认证中心-获取用户信息"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, whatever the request or result code, reloads the statuses with autoLive
        // true.
        getData(true);
    }
}
