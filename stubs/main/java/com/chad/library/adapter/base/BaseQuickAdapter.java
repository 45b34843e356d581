// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter): a
// RecyclerView adapter over a list, one layout per row filled in convert(), with item and item-child
// clicks, a load-more footer, an empty view and a fade-in of new rows.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;
    private static final int TYPE_EMPTY = 2;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private LoadMoreView loadMoreView;
    private boolean loading;
    private boolean loadMoreEnded;
    private boolean loadMoreEndGone;

    private View emptyView;

    private boolean animationOpen;
    private boolean animateFirstOnly = true;
    private int notDoAnimationCount;
    private int lastAnimatedPosition = -1;

    /**
     * The adapter shows this very list: changes to it show after notifyDataSetChanged().
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /**
     * Shows a new list (null for none) and opens load-more again.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loading = false;
        loadMoreEnded = false;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        // Every row is rebound through notifyDataSetChanged(), unlike the library, which notifies
        // only the inserted range.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    void onItemChildClick(View view, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /**
     * When the footer comes into view, listener asks for the next page; the caller answers with
     * loadMoreComplete() or loadMoreEnd().
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreRecyclerView = recyclerView;
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /**
     * The page has arrived; the next one is asked for when the footer shows again.
     */
    public void loadMoreComplete() {
        loading = false;
        loadMoreEnded = false;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * No more pages: the footer says so, or goes away when gone is true.
     */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadMoreEnded = true;
        loadMoreEndGone = gone;
        notifyDataSetChanged();
    }

    /**
     * Shown instead of the rows while the list is empty.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Rows fade in as they first appear; animationType picks nothing else here.
     */
    public void openLoadAnimation(int animationType) {
        animationOpen = true;
    }

    /**
     * true: each row fades in only the first time it shows.
     */
    public void isFirstOnly(boolean firstOnly) {
        animateFirstOnly = firstOnly;
    }

    /**
     * The first count rows show without fading in.
     */
    public void setNotDoAnimationCount(int count) {
        notDoAnimationCount = count;
    }

    private boolean showsEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    private boolean showsLoadMore() {
        // No footer is built in, so until setLoadMoreView() is called the footer never shows and
        // no page is requested. The library falls back to its own default footer view instead.
        return loadMoreListener != null && loadMoreView != null && !data.isEmpty()
                && !(loadMoreEnded && loadMoreEndGone);
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return 1;
        }
        return data.size() + (showsLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        return position < data.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_EMPTY) {
            view = new FrameLayout(mContext);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (viewType == TYPE_LOAD_MORE) {
            view = loadMoreView.createView(parent);
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == TYPE_ITEM) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_EMPTY) {
            FrameLayout box = (FrameLayout) holder.itemView;
            if (emptyView.getParent() != box) {
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                box.removeAllViews();
                box.addView(emptyView);
            }
        } else if (viewType == TYPE_LOAD_MORE) {
            loadMoreView.convert(holder, loadMoreEnded);
            if (!loadMoreEnded && !loading) {
                loading = true;
                loadMoreRecyclerView.post(loadMoreListener::onLoadMoreRequested);
            }
        } else {
            convert(holder, data.get(position));
            animate(holder.itemView, position);
        }
    }

    private void animate(View itemView, int position) {
        itemView.animate().cancel();
        itemView.setAlpha(1f);
        if (!animationOpen || position < notDoAnimationCount
                || (animateFirstOnly && position <= lastAnimatedPosition)) {
            return;
        }
        lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
        itemView.setAlpha(0f);
        itemView.animate().alpha(1f).setDuration(300).start();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
