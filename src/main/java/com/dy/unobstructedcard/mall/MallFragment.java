/*
 * Shows the user's gold above a goods-list child fragment with a search box, and reloads the gold
 * when a matching EventBus message arrives. The goods list is a single child fragment created in
 * initView. A search click pushes the trimmed box text into that same instance through setKey. The
 * gold is fetched only in response to a "mall" message whose action is "refresh".
 */
package com.dy.unobstructedcard.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dy.mylibrary.base.BaseFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.message.MessageWrap;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.UserInfoBean;
import com.dy.unobstructedcard.mall.fragment.GoodsListFragment;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城
 * The goods of every type (GoodsListFragment) under the user's gold and a search box. Each refresh
 * of the list without a key posts "mall" action=refresh, which reloads the gold here.
 */
public class MallFragment extends BaseFragment {
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.et_search)
    EditText etSearch;

    private GoodsListFragment goodsListFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Registration here must stay paired with the unregister in onDestroyView; EventBus throws
        // if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        goodsListFragment = GoodsListFragment.getInstance("");
        getChildFragmentManager().beginTransaction().replace(R.id.fl_goods, goodsListFragment).commit();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // The trimmed text is passed as it is; no length or content check is made here.
        goodsListFragment.setKey(etSearch.getText().toString().trim());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageWrap message) {
        // Both the message name and its action must match; any other message is ignored.
        if ("mall".equals(message.message) && "refresh".equals(message.map.get("action"))) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // Shows the points after the "我的金币：" label. RxLife ties the request to this fragment's
        // lifecycle and delivers the result on the main thread.
        MyHttp.postForm("index/info_user")
                .added("token", getToken())
                .asDataParser(UserInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> tvPoints.setText("我的金币：" + data.getPoints()),
                        throwable -> requestFail(throwable, "商城-我的金币"));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
