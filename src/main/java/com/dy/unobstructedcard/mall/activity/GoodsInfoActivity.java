/*
 * Loads one goods item by id and shows its picture, name, prices, gold price, sales count and
 * description, with the market price struck through. Buying starts ConfirmOrderActivity with the
 * same id under request code 1, and onActivityResult reacts only to that code.
 */
package com.dy.unobstructedcard.mall.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.utils.GlideUtils;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mall.bean.GoodsInfoBean;
import com.rxjava.rxlife.RxLife;

/**
 * 商品详情
 * Shows the goods of the "id" extra; buying opens ConfirmOrderActivity for it. Once an order is
 * placed there (result 1 when paid, 2 with "orderId" when left unpaid, whose detail then opens)
 * this page closes with result 1, so the goods list reloads.
 */
public class GoodsInfoActivity extends BaseActivity {
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_gold_bean)
    TextView tvGoldBean;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_sell_num)
    TextView tvSellNum;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Goods id from the intent, 0 when absent. It is sent to goods/info and passed on to the order
     * page.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("商品详情");
        id = getIntent().getIntExtra("id", 0);
        // Draws the market price struck through, as the old price.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        getGoodsInfo();
    }

    private void getGoodsInfo() {
        showProgressDialog();
        MyHttp.postForm("goods/info")
                .add("id", id)
                .added("token", getToken())
                .asDataParser(GoodsInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    GlideUtils.setImage(ivGoods, data.getGoodsImage());
                    tvGoodsName.setText(data.getGoodsName());
                    // Cash and market prices get a "￥" prefix; the numbers are shown as the server
                    // returns them.
                    tvPrice.setText("￥" + data.getGoodsPrice());
                    // Gold is shown as an add-on to the cash price; for example, a points price of
                    // 50 reads "+50金币".
                    tvGoldBean.setText("+" + data.getPointsPrice() + "金币");
                    tvOldPrice.setText("￥" + data.getMarketPrice());
                    tvSellNum.setText("已售" + data.getSaleNum());
                    tvContent.setText(data.getContent());
                }, throwable -> requestFail(throwable, "商品详情"));
    }

    @OnClick(R.id.tv_buy)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        // Request code 1 here is the one onActivityResult checks.
        jumpToPage(ConfirmOrderActivity.class, bundle, true, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than 1 or 2 (such as a back press,
        // RESULT_CANCELED 0), leaves this page open.
        if (requestCode != 1 || (resultCode != 1 && resultCode != 2)) {
            return;
        }
        if (resultCode == 2) {
            // 未支付的订单: 打开订单详情, 可在那里继续付款
            Bundle bundle = new Bundle();
            // Result 2 relies on a non-null Intent carrying orderId; a missing extra gives 0.
            bundle.putInt("orderId", data.getIntExtra("orderId", 0));
            jumpToPage(OrderInfoActivity.class, bundle);
        }
        // Both results end here with result 1, after the order detail has been started in the
        // unpaid case.
        setResult(1);
        finish();
    }
}
