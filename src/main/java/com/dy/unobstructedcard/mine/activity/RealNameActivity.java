/*
 * Collects the data for real-name verification and uploads it. The name and ID number come from
 * the two text fields, which scan() can fill from the OCR SDK's ID card result. The two photo
 * clicks start the SDK's photo screen, whose results land in onActivityResult and are kept as
 * frontPath and backPath. commit() checks all four and posts them as a multipart form to
 * authenticate/realname; on success it stores the name, the number and a status of "1" in
 * MySPUtils before closing.
 */
package com.dy.unobstructedcard.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleResponseBean;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.unobstructedcard.R;
import com.rxjava.rxlife.RxLife;

import java.io.File;

import ocr.android.velletix.com.velletix_android_ocr_sdk.Interface.OnOcrResultListener;
import ocr.android.velletix.com.velletix_android_ocr_sdk.VelletixOCRSDK;
import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.XinyanOcrBankCardCallBackData;
import ocr.android.velletix.com.velletix_android_ocr_sdk.entity.XinyanOcrIdCardCallBackData;

/**
 * 实名认证: name and ID number, typed or filled by the OCR scan, and the ID card's two sides
 * photographed through the OCR SDK. A success sets result 1.
 */
public class RealNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Paths of the cut photos the OCR photo screen returns; empty until each side is taken.
     */
    private String frontPath = "";
    private String backPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("实名认证");
    }

    @OnClick({R.id.iv_front, R.id.iv_back, R.id.tv_scan, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_front:     //人像面, 结果请求码1
                VelletixOCRSDK.getInstents().start(this, VelletixOCRSDK.OCRSDK_FRONT_IDCARD);
                break;
            case R.id.iv_back:      //国徽面, 结果请求码2
                VelletixOCRSDK.getInstents().start(this, VelletixOCRSDK.OCRSDK_REVERSE_IDCARD);
                break;
            case R.id.tv_scan:      //扫描识别姓名和身份证号
                scan();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    /**
     * The SDK checks its licence before scanning; a refusal comes back through onFailedCallBack.
     */
    private void scan() {
        // Init runs on every scan tap, before the listener is set and the scan starts, so each
        // scan registers again with the same arguments.
        VelletixOCRSDK.getInstents().init(this, "YOUR_OCR_LICENSE", "YOUR_MERCHANT_ID",
                "YOUR_TERMINAL_ID", false);
        VelletixOCRSDK.getInstents().setOnOcrResultListener(new OnOcrResultListener() {
            @Override
            public void onFailedCallBack(String errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccessCallBack(XinyanOcrIdCardCallBackData.IdCardInfo idCardInfo,
                                          XinyanOcrBankCardCallBackData.BankCardInfo bankCardInfo,
                                          String code, String msg) {
                // A bank card result is ignored. Only a non-null ID card result copies the name
                // and number into the fields, and the user can still edit them before commit.
                if (idCardInfo != null) {
                    etName.setText(idCardInfo.getIdcard_name());
                    etIdNum.setText(idCardInfo.getIdcard_number());
                }
            }
        });
        // The third argument is built per call from the token, the current time in milliseconds
        // and "ocr".
        VelletixOCRSDK.getInstents().startScan(this, "03302", getToken() + System.currentTimeMillis() + "ocr", "");
    }

    private void commit() {
        // Both values are trimmed, so input of only spaces counts as empty.
        String name = etName.getText().toString().trim();
        String idNum = etIdNum.getText().toString().trim();
        // Checks run in form order and stop at the first gap, so each tap shows only one toast.
        // For example, a filled form without the back photo reports only 请拍摄身份证国徽面.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入真实姓名");
            return;
        }
        if (StringUtils.isEmpty(idNum)) {
            ToastUtils.showShort("请输入身份证号");
            return;
        }
        if (StringUtils.isEmpty(frontPath)) {
            ToastUtils.showShort("请拍摄身份证人像面");
            return;
        }
        if (StringUtils.isEmpty(backPath)) {
            ToastUtils.showShort("请拍摄身份证国徽面");
            return;
        }
        // The two photos go up as files beside the text fields; a failure goes to requestFail with
        // the label 实名认证.
        showProgressDialog();
        MyHttp.postForm("authenticate/realname")
                .add("realName", name)
                .add("idCard", idNum)
                .add("front", new File(frontPath))
                .add("back", new File(backPath))
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    dismissProgressDialog();
                    // The server message is shown whatever the status, so a refusal still informs
                    // the user while the page stays open.
                    ToastUtils.showShort(r.getMessage());
                    // Only "9999" caches the new status for the gates and closes with result 1.
                    if ("9999".equals(r.getStatus())) {
                        MySPUtils.getInstance(getContext()).setRealNameAndId(name, idNum);
                        MySPUtils.getInstance(getContext()).setRealNameStatus("1");
                        setResult(1);
                        finish();
                    }
                }, e -> requestFail(e, "实名认证"));
    }

    /**
     * Request codes 1 and 2 come from the OCR photo screen (front and back side); RESULT_OK
     * carries the cut photo as imagePath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled photo screen or a missing intent leaves the stored path and image unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra("imagePath");
        // Other request codes are ignored, so an unrelated result with RESULT_OK does not touch
        // the photos.
        if (requestCode == 1) {
            frontPath = path;
            GlideUtils.setImage(ivFront, path);
        } else if (requestCode == 2) {
            backPath = path;
            GlideUtils.setImage(ivBack, path);
        }
    }
}
