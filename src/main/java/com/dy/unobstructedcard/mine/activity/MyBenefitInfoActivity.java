/*
 * Shows the details of one earnings record. getData reads the record id from the launching intent,
 * posts it with the token to team/info_money, and fills five labels from the reply. Only classify
 * values 1 and 2 get their own type text; every other value shows the default text.
 */
package com.dy.unobstructedcard.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.bean.BenefitInfoBean;
import com.rxjava.rxlife.RxLife;

public class MyBenefitInfoActivity extends BaseActivity {
    @BindView(R.id.tv_ser_no)
    TextView tvSerNo;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_des)
    TextView tvDes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_benefit_info);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("明细详情");
        getData();
    }

    private void getData() {
        // A missing "id" extra yields 0, and that 0 is still sent to the server.
        int id = getIntent().getIntExtra("id", 0);
        // The success callback closes this dialog; the error path hands the throwable to
        // requestFail.
        showProgressDialog();
        MyHttp.postForm("team/info_money").add("id", id).added("token", getToken())
                .asDataParser(BenefitInfoBean.class).as(RxLife.asOnMain(this)).subscribe(benefitInfoBean -> {
            dismissProgressDialog();
            tvSerNo.setText(benefitInfoBean.getOrder_no());
            // Values other than 1 and 2 fall to the default branch; for example, 3 or 0 show the
            // default text.
            switch (benefitInfoBean.getClassify()) {
                case 1:
                    tvType.setText("还款分润");
                    break;
                case 2:
                    tvType.setText("升级佣金");
                    break;
                default:
                    tvType.setText("其他");
                    break;
            }
            // The amount is shown exactly as returned, prefixed with the yuan sign, so "12.50"
            // displays as "￥12.50".
            tvMoney.setText("￥" + benefitInfoBean.getAffectMoney());
            tvTime.setText(benefitInfoBean.getAdd_time());
            tvDes.setText(benefitInfoBean.getInfo());
        }, throwable -> {
            requestFail(throwable, "我的收益-明细详情");
        });
    }

}
