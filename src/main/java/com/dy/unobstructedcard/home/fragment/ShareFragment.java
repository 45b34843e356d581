/*
 * Shows a sideways, paged strip of share posters above the user's paged share records, and shares
 * a tapped poster through one of four platforms picked in a bottom dialog. Both lists are fetched
 * with form posts that carry the token and a page counter starting at 1. Each list keeps its own
 * counter and backing list, and a refresh of the records resets and reloads the posters too. The
 * records list uses BaseListFragment's paging: requestList overrides its hook, and results go back
 * through requestSuccess or requestThrowable. A poster tap hands that poster's image to showShare,
 * where the dialog position picks the platform from PLATFORMS.
 */
package com.dy.unobstructedcard.home.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.mylibrary.base.BaseDialog;
import com.dy.mylibrary.base.BaseListFragment;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.view.CustomLoadMoreView;
import com.dy.mylibrary.view.EmptyView;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.adapter.ShareImgAdapter;
import com.dy.unobstructedcard.home.adapter.ShareRecordAdapter;
import com.dy.unobstructedcard.home.bean.ShareListBean;
import com.dy.unobstructedcard.home.bean.ShareRecordBean;
import com.dy.unobstructedcard.view.adapter.ShareAdapter;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分享: 分享海报 (点击海报选择分享渠道) 和分享记录
 */
public class ShareFragment extends BaseListFragment {
    /**
     * 分享渠道, 与 ShareAdapter 的 "1" 到 "4" 依次对应: 微信, 朋友圈, QQ, QQ空间
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    /**
     * Records shown by the base adapter. initAdapter passes this same list to ShareRecordAdapter,
     * so clearing or appending here changes what the adapter shows.
     */
    private List<ShareRecordBean.ListBean> list;
    /**
     * Last records page requested. It is 0 before any request, a refresh resets it to 0, and it
     * rises by one just before each request, so the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Posters backing imgAdapter. Click positions index straight into it because the adapter holds
     * this same list.
     */
    private List<ShareListBean.ListBean> imgList;
    private ShareImgAdapter imgAdapter;
    /**
     * Last poster page requested, kept apart from page so the two lists page independently.
     */
    private int imgPage = 0;

    /**
     * 微信、朋友圈的分享结果由 WXEntryActivity 提示, 其余渠道的在这里
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Every failure shows the same toast; the Throwable is not inspected.
            showToast("分享失败");
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 分享记录在海报之下, 用本页布局里的列表和刷新控件
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        // Gives the base list fragment the records RecyclerView and the refresh layout found in
        // this page's own layout.
        setRecyclerView(view.findViewById(R.id.recyclerView));
        setWaveSwipeRefreshLayout(view.findViewById(R.id.waveSwipeRefreshLayout));
        return view;
    }

    @Override
    protected void initView(View view) {
        // 海报列表先于分享记录建好, 记录刷新时海报一起刷新
        imgList = new ArrayList<>();
        imgAdapter = new ShareImgAdapter(R.layout.item_share_img, imgList);
        RecyclerView rvImg = view.findViewById(R.id.rv_img);
        // Posters scroll sideways in a single row.
        rvImg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        imgAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the strip asks for the next poster page, which is appended rather
        // than replacing the list.
        imgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getImgList(false);
            }
        }, rvImg);
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The image of the tapped poster, read from imgList at the adapter position, is
                // what gets shared.
                showShare(imgList.get(position).getImage());
            }
        });
        rvImg.setAdapter(imgAdapter);
        // Shown while the poster list holds no items.
        imgAdapter.setEmptyView(EmptyView.getEmptyView(0, getContext()));
        // Kept after the poster setup because any records refresh calls getImgList, which uses
        // imgList and imgAdapter, so both must already be assigned.
        super.initView(view);
    }

    /**
     * 切换回本页时刷新
     */
    @Override
    public void initData(boolean isRefresh) {
        // The isRefresh argument is not used; every call goes through refreshList.
        refreshList();
    }

    @Override
    protected void initAdapter() {
        list = new ArrayList<>();
        // adapter is the base class's field, so the base paging code drives this
        // ShareRecordAdapter over list.
        adapter = new ShareRecordAdapter(R.layout.item_share_record, list);

        // Starts the first load as soon as the adapter exists.
        refreshList();
    }

    @Override
    protected void requestList(boolean showLoading, boolean isRefresh, boolean isResetData) {
        // A refresh restarts both lists: page goes back to 0 and is raised to 1 below, and the
        // posters reload from their own page 1. Load-more calls skip this block, so after a
        // refresh has loaded page 1, the next call asks for page 2.
        if (isRefresh) {
            page = 0;
            getImgList(true);
        }
        page++;

        MyHttp.postForm("share/listing_record")
                .add("page", page)//页码
                .added("token", getToken())
                .asDataParser(ShareRecordBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Dismissed on every success, whether or not showLoading asked for a dialog.
                    dismissProgressDialog();
                    if (isRefresh) {
                        // Only a refresh empties the list; load-more pages are appended after the
                        // rows already shown.
                        list.clear();
                    }
                    list.addAll(bean.getList());

                    // Reports the server's page field and the page just loaded to the base class;
                    // list has already been updated by then.
                    requestSuccess(bean.getPage(), page);
                }, e -> requestThrowable(e, "分享-分享记录"));
    }

    /**
     * Loads one page of posters. When isRefresh is true it restarts at page 1 and replaces
     * imgList; otherwise it appends the next page. It then tells the adapter whether more pages
     * can load, and on failure it ends load-more for the strip.
     */
    private void getImgList(boolean isRefresh) {
        if (isRefresh) {
            imgPage = 0;
        }
        imgPage++;

        MyHttp.postForm("share/listing")
                .add("page", imgPage)//页码
                .added("token", getToken())
                .asDataParser(ShareListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (isRefresh) {
                        imgList.clear();
                    }
                    imgList.addAll(bean.getList());
                    // The whole list is redrawn after each page, because the new rows were added
                    // straight into the shared list.
                    imgAdapter.notifyDataSetChanged();
                    // page 为总页数
                    if (bean.getPage() <= imgPage) {
                        imgAdapter.loadMoreEnd(true);
                    } else {
                        imgAdapter.loadMoreComplete();
                    }
                }, e -> {
                    // A failed page ends load-more for the strip instead of retrying; imgPage
                    // keeps the failed page's number.
                    imgAdapter.loadMoreEnd(true);
                    requestFail(e, "分享-分享海报");
                });
    }

    /**
     * 选择分享渠道, 分享这张海报
     */
    private void showShare(String image) {
        // Builds a bottom-anchored dialog from dialog_share; its views are looked up through the
        // builder before show().
        BaseDialog.Builder builder = new BaseDialog.Builder(activity)
                .setContentView(R.layout.dialog_share)
                .setGravity(Gravity.BOTTOM);
        RecyclerView rvShare = (RecyclerView) builder.findViewById(R.id.rv_share);
        rvShare.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Four items in a 4-column grid form one row. Item positions 0 to 3 index PLATFORMS, so
        // the two must keep the same order and length.
        ShareAdapter shareAdapter = new ShareAdapter(R.layout.item_share, Arrays.asList("1", "2", "3", "4"));
        rvShare.setAdapter(shareAdapter);
        BaseDialog dialog = builder.show();
        // Cancel closes the dialog without sharing.
        builder.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is closed first; the share then runs, and shareListener reports the
                // outcome.
                dialog.dismiss();
                new ShareAction(activity)
                        .setPlatform(PLATFORMS[position])
                        .withMedia(new UMImage(activity, image))
                        .setCallback(shareListener)
                        .share();
            }
        });
    }
}
