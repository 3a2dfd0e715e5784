// Stand-in for BaseQuickAdapter of the BRVAH 2.x adapter helper (com.chad.library), which no registry serves
// (the 2.x API was on JitPack only; Maven Central has 3.x/4.x with another API). Written from the app's calls:
// a RecyclerView adapter over a list that inflates one item layout and binds each row through convert(),
// with item and child clicks, a header, an empty view and a load-more row at the end.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int TYPE_HEADER = 0x7ff00001;
    private static final int TYPE_EMPTY = 0x7ff00002;
    private static final int TYPE_LOAD_MORE = 0x7ff00003;

    private static final int LOAD_IDLE = 0, LOAD_RUNNING = 1, LOAD_END = 2, LOAD_FAIL = 3;

    /** Context of the RecyclerView the adapter is shown in (set when its first row is made). */
    protected Context mContext;
    private final int layoutResId;
    private List<T> data;

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;

    private OnItemClickListener itemClickListener;
    OnItemChildClickListener childClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadState = LOAD_IDLE;
    private boolean loadMoreGone;
    private boolean animateRows;
    private int lastAnimated = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one row to its item. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return data;
    }

    /** The item at a data index, or null past either end. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Shows a new list (null: none) and lets load-more start again. */
    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        loadState = LOAD_IDLE;
        lastAnimated = -1;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    // ---- header and empty view ----

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Shown in place of the rows while the list is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (emptyView.getParent() != emptyLayout) {
            emptyLayout.removeAllViews();
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            emptyLayout.addView(emptyView);
        }
        notifyDataSetChanged();
    }

    /** Rows fade in the first time they are shown. */
    public void openLoadAnimation() {
        animateRows = true;
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadState = LOAD_IDLE;
    }

    /** The list named is the one this adapter is shown in; the end row asks for the pages. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
    }

    public void setEnableLoadMore(boolean enable) {
        if (loadMoreEnabled != enable) {
            loadMoreEnabled = enable;
            notifyDataSetChanged();
        }
    }

    /** The page asked for has arrived; the next one is asked for when the end row shows again. */
    public void loadMoreComplete() {
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** The page asked for failed: the end row says so and asks again when it is tapped. */
    public void loadMoreFail() {
        loadState = LOAD_FAIL;
        notifyDataSetChanged();
    }

    /** There are no more pages: the end row says so and asks for nothing more. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** As loadMoreEnd(), with the end row removed when gone is true. */
    public void loadMoreEnd(boolean gone) {
        loadState = LOAD_END;
        loadMoreGone = gone;
        notifyDataSetChanged();
    }

    // ---- positions ----

    /** 1 while a header row leads the list, else 0. */
    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showsEmpty() {
        return emptyLayout != null && data.isEmpty();
    }

    private int loadMoreCount() {
        if (loadMoreListener == null || !loadMoreEnabled || data.isEmpty()) {
            return 0;
        }
        return loadState == LOAD_END && loadMoreGone ? 0 : 1;
    }

    /** The data index of an adapter position, or -1 where the position holds no item. */
    int dataIndex(int adapterPosition) {
        int index = adapterPosition - getHeaderLayoutCount();
        return index >= 0 && index < data.size() ? index : -1;
    }

    /** View type of the item at a data index; a single type unless overridden. */
    int itemTypeAt(int index) {
        return 0;
    }

    /** Layout inflated for a view type. */
    int layoutOf(int viewType) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + (showsEmpty() ? 1 : data.size() + loadMoreCount());
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        int index = position - headers;
        return index < data.size() ? itemTypeAt(index) : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_HEADER) {
            view = detached(headerLayout);
        } else if (viewType == TYPE_EMPTY) {
            view = detached(emptyLayout);
        } else if (viewType == TYPE_LOAD_MORE) {
            TextView more = new TextView(mContext);
            more.setGravity(Gravity.CENTER);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            more.setPadding(0, pad, 0, pad);
            more.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = more;
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutOf(viewType), parent, false);
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        return (K) holder;
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_EMPTY) {
            return;
        }
        if (type == TYPE_LOAD_MORE) {
            ((TextView) holder.itemView).setText(loadState == LOAD_END ? "没有更多数据了"
                    : loadState == LOAD_FAIL ? "加载失败，点击重试" : "正在加载...");
            holder.itemView.setOnClickListener(loadState != LOAD_FAIL ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadState = LOAD_IDLE;
                    notifyDataSetChanged();
                }
            });
            if (loadState == LOAD_IDLE) {
                loadState = LOAD_RUNNING;
                // asked for after the layout pass, as the listener changes the data
                final RequestLoadMoreListener listener = loadMoreListener;
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMoreRequested();
                    }
                });
            }
            return;
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = dataIndex(holder.getAdapterPosition());
                    if (index >= 0 && itemClickListener != null) {
                        itemClickListener.onItemClick(BaseQuickAdapter.this, v, index);
                    }
                }
            });
        }
        convert(holder, data.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (animateRows && dataIndex(position) >= 0 && position > lastAnimated) {
            lastAnimated = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }
}
