/*
 * Shows the user's withdrawal debit card and lets it be added or changed. onCreateView inflates
 * the layout and binds the views, and initView then loads debitcard/info to fill the logo, bank
 * name and card number. The edit label switches between add and modify depending on whether a card
 * number came back. Tapping the label opens AuthCardActivity, and only a return with request code
 * 1 and result code 1 reloads the card.
 */
package com.dy.unobstructedcard.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.dy.mylibrary.base.BaseFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.utils.ArithUtil;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.activity.AuthCardActivity;
import com.dy.unobstructedcard.mine.bean.DebitInfoBean;
import com.rxjava.rxlife.RxLife;

public class WithdrawCardFragment extends BaseFragment {


    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflating with a null parent means the layout parameters set on the root of
        // fragment_withdraw_card are not applied against the container.
        View view = inflater.inflate(R.layout.fragment_withdraw_card, null);
        // Binds the four annotated fields and the tv_edit click handler to views inside this
        // inflated layout.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView(View view) {

        getDebitInfo();
    }

    private void getDebitInfo() {
        MyHttp.postForm("debitcard/info")
                .added("token", getToken())
                .asDataParser(DebitInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();

                    // StringUtils.isEmpty treats both null and "" as empty. A missing card number
                    // therefore shows the add label, and any other value shows the modify label.
                    if (StringUtils.isEmpty(bean.getBank_num())){
                        tvEdit.setText("添加");
                    }else {
                        tvEdit.setText("修改");
                    }

                    GlideUtils.setImage(ivBankLogo, bean.getLogo());
                    tvBankName.setText(bean.getBank_name());
                    tvCardNum.setText(ArithUtil.hintBank(bean.getBank_num()));
                }, e -> requestFail(e, "银行卡管理-获取提现卡信息"));
    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // isEdit comes from the text currently shown in tvCardNum, not from the last response. It
        // is true whenever the label holds any text.
        bundle.putBoolean("isEdit",!StringUtils.isEmpty(tvCardNum.getText().toString()));
        jumpToPage(AuthCardActivity.class,bundle,true,1);
    }

    @Override
    public void onActivityResult(int requestCode ,int resultCode ,@Nullable Intent data ){
        super.onActivityResult(requestCode,resultCode,data);

        // Only request code 1 combined with result code 1 reloads the card. A cancelled return has
        // result code 0, so it leaves the displayed card unchanged.
        if (requestCode == 1 && resultCode ==1){
            getDebitInfo();
        }
    }
}
