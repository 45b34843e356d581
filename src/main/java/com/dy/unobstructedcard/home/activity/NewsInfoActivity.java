/*
 * Shows the detail of one item, chosen by the "id" and "type" intent extras. The type picks the
 * screen title and one of three fetch methods. All three post the id to their own endpoint and
 * parse an InformationBean. They put its HTML content into a WebViewFragment inside fl_content and
 * fill the label, title and time views. The methods differ only in endpoint, parameter name and
 * error label.
 */
package com.dy.unobstructedcard.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.common.web.WebViewFragment;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.bean.InformationBean;
import com.rxjava.rxlife.RxLife;

public class NewsInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_info);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void initView() {
        // An empty or missing id shows a toast and finishes; the return stops any request from
        // being made for a closing screen.
        String id = getIntent().getStringExtra("id");
        if (StringUtils.isEmpty(id)) {
            ToastUtils.showShort("详情获取失败");
            finish();
            return;
        }

        String type = getIntent().getStringExtra("type");
        // The type string must match one of the three cases exactly; any other value leaves the
        // title unset and sends no request.
        switch (type) {
            case "培训课堂":
                initTitle("课堂详情");
                getClassInfo(id);
                break;
            case "商学院":
                initTitle("文章详情");
                getCollegeInfo(id);
                break;
            case "新闻":
                initTitle("新闻详情");
                getNewsInfo(id);
                break;
        }
    }

    /**
     * Sends the id as informationId to the class detail endpoint.
     */
    private void getClassInfo(String id) {
        showProgressDialog();
        MyHttp.postForm("information/info")
                .add("informationId", id)
                .added("token", getToken())
                .asDataParser(InformationBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    // replace rather than add, so a repeated load leaves a single content fragment
                    // in fl_content.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_content, WebViewFragment.getInstance(data.getContent())).commit();
                    tvLabel.setText(data.getTypename());
                    tvTitle.setText(data.getTitle());
                    tvTime.setText(data.getAdd_time());
                }, throwable -> requestFail(throwable, "培训课堂详情"));
    }

    /**
     * Same flow as getClassInfo, but the id is sent as collegeId to the colleges endpoint.
     */
    private void getCollegeInfo(String id) {
        showProgressDialog();
        MyHttp.postForm("colleges/info")
                .add("collegeId", id)
                .added("token", getToken())
                .asDataParser(InformationBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_content, WebViewFragment.getInstance(data.getContent())).commit();
                    tvLabel.setText(data.getTypename());
                    tvTitle.setText(data.getTitle());
                    tvTime.setText(data.getAdd_time());
                }, throwable -> requestFail(throwable, "商学院-详情"));
    }

    /**
     * Same flow again, with the id sent as newsId to the news endpoint.
     */
    private void getNewsInfo(String id) {
        showProgressDialog();
        MyHttp.postForm("news/info")
                .add("newsId", id)
                .added("token", getToken())
                .asDataParser(InformationBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    dismissProgressDialog();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_content, WebViewFragment.getInstance(data.getContent())).commit();
                    tvLabel.setText(data.getTypename());
                    tvTitle.setText(data.getTitle());
                    tvTime.setText(data.getAdd_time());
                }, throwable -> requestFail(throwable, "新闻-详情"));
    }
}
