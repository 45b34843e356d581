package com.dy.unobstructedcard.mine.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.mylibrary.utils.MySPUtils;
import com.dy.unobstructedcard.R;
import com.rxjava.rxlife.RxLife;

import java.io.File;

import ocr.android.velletix.com.velletix_android_ocr_sdk.VelletixOCRSDK;

/**
 * 银行卡认证: binds the debit (withdraw) card in the real name's holder, with the card's front
 * photographed through the OCR SDK. "isEdit" true means a bound card is being replaced. A success
 * sets result 1.
 */
public class AuthCardActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    /**
     * Path of the card photo the OCR photo screen returns; empty until it is taken.
     */
    private String cardPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_card);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle(getIntent().getBooleanExtra("isEdit", false) ? "更换提现卡" : "银行卡认证");
        tvName.setText(MySPUtils.getInstance(this).getRealName());
    }

    @OnClick({R.id.iv_card, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_card:      //银行卡正面, 结果请求码3
                VelletixOCRSDK.getInstents().start(this, VelletixOCRSDK.OCRSDK_BANKCARD);
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String bankName = etBankName.getText().toString().trim();
        String cardNum = etCardNum.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isEmpty(bankName)) {
            ToastUtils.showShort("请输入开户银行");
            return;
        }
        if (StringUtils.isEmpty(cardNum)) {
            ToastUtils.showShort("请输入银行卡号");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入银行预留手机号");
            return;
        }
        if (StringUtils.isEmpty(cardPath)) {
            ToastUtils.showShort("请拍摄银行卡正面");
            return;
        }
        showProgressDialog();
        MyHttp.postForm("authenticate/bankcard")
                .add("bank_name", bankName)
                .add("bank_num", cardNum)
                .add("phone", phone)
                .add("image", new File(cardPath))
                .added("token", getToken())
                .asSimpleDataParser(SimpleResponseBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(r -> {
                    dismissProgressDialog();
                    ToastUtils.showShort(r.getMessage());
                    // Only "9999" caches the card status for the gates and closes with result 1.
                    if ("9999".equals(r.getStatus())) {
                        MySPUtils.getInstance(getContext()).setCardStatus("1");
                        setResult(1);
                        finish();
                    }
                }, e -> requestFail(e, "银行卡认证"));
    }

    /**
     * Request code 3 comes from the OCR photo screen; RESULT_OK carries the cut photo as imagePath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            cardPath = data.getStringExtra("imagePath");
            GlideUtils.setImage(ivCard, cardPath);
        }
    }
}
