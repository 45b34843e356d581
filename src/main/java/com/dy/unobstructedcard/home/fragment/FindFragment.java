/*
 * Shows news or college articles in one list; the RadioGroup picks which through the type field,
 * which also selects the endpoint and the type extra for the detail screen. Switching clears the
 * list and requests page one of the new kind. Each request keeps a copy of type, so a response
 * that arrives after a switch is dropped instead of mixing two kinds. initAdapter and initData
 * both call refreshList, and the class row opens the class list screen.
 */
package com.dy.unobstructedcard.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.activity.ClassListActivity;
import com.dy.unobstructedcard.home.activity.NewsInfoActivity;
import com.dy.unobstructedcard.home.adapter.NewsAdapter;
import com.dy.unobstructedcard.home.bean.InformationListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现: 培训课堂入口, 新闻和商学院文章列表, 点击进入详情
 */
public class FindFragment extends BaseListFragment {
    /**
     * Created in initAdapter and shared with the adapter, so changes here are followed by a notify
     * call.
     */
    private List<InformationListBean.ListBean> list;
    /**
     * 当前列表: "新闻" 或 "商学院", 也是详情页的 type
     */
    private String type = "新闻";
    /**
     * Number of the last page requested, 0 before any request.
     */
    private int page = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 列表在页头之下, 用本页布局里的列表和刷新控件
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // Registers this layout's list and refresh widgets with the base class, since the list
        // sits under a header in this fragment's own layout.
        setRecyclerView(view.findViewById(R.id.recyclerView));
        setWaveSwipeRefreshLayout(view.findViewById(R.id.waveSwipeRefreshLayout));
        return view;
    }

    @Override
    protected void initView(View view) {
        // The base setup runs first, then the class entry and type switch are added.
        super.initView(view);
        view.findViewById(R.id.ll_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToPage(ClassListActivity.class);
            }
        });
        RadioGroup rgType = view.findViewById(R.id.rg_type);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb_college means news, so an unexpected id falls back to "新闻".
                type = checkedId == R.id.rb_college ? "商学院" : "新闻";
                list.clear();
                adapter.notifyDataSetChanged();
                // Calls requestList directly with refresh true: switching on page 3 of news resets
                // page to 0 and requests college page 1.
                requestList(false, true, true);
            }
        });
    }

    /**
     * 切换回本页时刷新
     */
    @Override
    public void initData(boolean isRefresh) {
        // isRefresh is ignored and the list always reloads from the first page.
        refreshList();
    }

    @Override
    protected void initAdapter() {
        list = new ArrayList<>();
        adapter = new NewsAdapter(R.layout.item_news, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).getId());
                // type is read at click time, so the detail screen gets the kind currently shown.
                bundle.putString("type", type);
                jumpToPage(NewsInfoActivity.class, bundle);
            }
        });

        // First load, after list and adapter exist.
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean isRefresh, boolean isResetData) {
        if (isRefresh) {
            // Refresh restarts at 0 so the increment below requests page 1.
            page = 0;
        }
        page++;

        // Copy of type at request time, compared in the callback and used in the error tag.
        String listType = type;
        // Any value other than "商学院" uses the news endpoint.
        MyHttp.postForm("商学院".equals(listType) ? "colleges/listing" : "news/listing")
                .add("page", page)//页码
                .added("token", getToken())
                .asDataParser(InformationListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // 切换了列表后到达的上一列表数据不再显示
                    if (!listType.equals(type)) return;
                    dismissProgressDialog();
                    if (isRefresh) {
                        list.clear();
                    }
                    list.addAll(bean.getList());

                    // Passes the server's total page count with the page just loaded.
                    requestSuccess(bean.getPage(), page);
                }, e -> requestThrowable(e, "发现-" + listType));
    }
}
