/*
 * Wraps a ListView in the pull-to-refresh base and adds a load-more footer. setAdapter attaches
 * the MoreLayout footer hidden, and showFooterLoadingView and hideFooterLoadingView toggle both
 * its display and hasFooter. When the base reports the last item visible, onFooterRefresh fires
 * only if hasFooter is set and isLoadingMore is not. onRefreshComplete(boolean) clears the loading
 * flag and either resets the footer or shows an error on it that retries when tapped. The inner
 * list declines to intercept drags that are mostly horizontal.
 */
package cn.taldeno.core.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.taldeno.core.view.pulltorefresh.internal.AbstractMoreLayout;
import cn.taldeno.core.view.pulltorefresh.internal.EmptyViewMethodAccessor;
import cn.taldeno.core.view.pulltorefresh.internal.MoreLayout;

public class PullToRefreshListView extends
		PullToRefreshAdapterViewBase<ListView> {

	// 加载更多布局
	private AbstractMoreLayout moreLayout;

	// 是否已经有footer
	private boolean hasFooter = false;

	// 是否正在加载更多
	private boolean isLoadingMore = false;

	/**
	 * Each constructor registers the last-item listener and creates the footer. The listener field
	 * is initialized before this body runs, so it is not null here, and moreLayout must exist
	 * before setAdapter adds it.
	 */
	public PullToRefreshListView(Context context) {
		super(context);
		setDisableScrollingWhileRefreshing(true);
		setOnLastItemVisibleListener(onLastItemVisibleListener);
		moreLayout = new MoreLayout(context);

	}

	public PullToRefreshListView(Context context, int mode) {
		super(context, mode);
		setDisableScrollingWhileRefreshing(true);
		setOnLastItemVisibleListener(onLastItemVisibleListener);
		moreLayout = new MoreLayout(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDisableScrollingWhileRefreshing(true);
		setOnLastItemVisibleListener(onLastItemVisibleListener);
		moreLayout = new MoreLayout(context);
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return ((InternalListView) getRefreshableView()).getContextMenuInfo();
	}

	@Override
	protected final ListView createRefreshableView(Context context,
			AttributeSet attrs) {
		ListView lv = new InternalListView(context, attrs);
		lv.setId(android.R.id.list);
		return lv;
	}

	/**
	 * Updates the RefreshableView to show the state of the Refresh,
	 * 
	 * @param lastUpdated
	 */
	public void onRefreshComplete(CharSequence lastUpdated) {

		// Update the Last Refreshed text
		mHeaderLayout.setLastUpdate(lastUpdated);

		super.onRefreshComplete();
	}

	public void onRefreshComplete(boolean success) {

		// The base completion runs first; the load-more flag is then cleared so the next last-item
		// event can fire again.
		super.onRefreshComplete();

		this.setMoreLoading(false);

		if (success) {
			moreLayout.reset();
			moreLayout.setOnClickListener(null);
		} else {
			// On failure the footer shows its error state, and a tap retries through
			// mOnRefreshListener.onFooterRefresh, the same callback the last-item trigger uses.
			moreLayout.onLoadError();
			moreLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mOnRefreshListener.onFooterRefresh();
				}
			});
		}

	}

	public void setAdapter(ListAdapter adapter) {

		// The footer is added before the adapter is set, since ListView on some platform levels
		// rejects addFooterView after setAdapter.
		this.addFooterLoadingView();

		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		getRefreshableView().setOnItemLongClickListener(listener);
	}

	/**
	 * 立即显示header加载view
	 */
	public void showRefreshView() {
		setHeaderRefreshingInternal(true);
	}

	/**
	 * 自定义InternalListView
	 * 
	 */
	class InternalListView extends ListView implements EmptyViewMethodAccessor {

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setAdapter(ListAdapter adapter) {
			super.setAdapter(adapter);
		}

		@Override
		public void setEmptyView(View emptyView) {
			PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			return super.getContextMenuInfo();
		}

		private float xDistance, yDistance, xLast, yLast;

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Starts a fresh gesture: the totals are reset and the touch point is recorded.
				xDistance = yDistance = 0f;
				xLast = ev.getX();
				yLast = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float curX = ev.getX();
				final float curY = ev.getY();

				// Totals add up absolute movement since ACTION_DOWN. Once the horizontal total
				// exceeds the vertical one, the list stops intercepting and leaves the gesture to
				// its children; e.g. moves of (5, 2) then (4, 3) give 9 against 5, so it returns
				// false.
				xDistance += Math.abs(curX - xLast);
				yDistance += Math.abs(curY - yLast);
				xLast = curX;
				yLast = curY;

				// mostly horizontal drag: leave it to the children
				if (xDistance > yDistance) {
					return false;
				}
			}
			// Other actions, and moves that stay mostly vertical, use the normal ListView
			// interception.
			return super.onInterceptTouchEvent(ev);
		}

	}

	/**
	 * Fires onFooterRefresh only while the footer is shown and no load is marked as in progress.
	 */
	OnLastItemVisibleListener onLastItemVisibleListener = new OnLastItemVisibleListener() {

		@Override
		public void onLastItemVisible() {

			if (hasFooter && !isLoadingMore) {

				mOnRefreshListener.onFooterRefresh();
			}
		}
	};

	/**
	 * list添加footer加载更多view
	 */
	private void addFooterLoadingView() {
		this.getActureListView().addFooterView(moreLayout);
		// Added hidden; showFooterLoadingView reveals it.
		moreLayout.show(false);
	}

	/**
	 * 显示加载更多view
	 */
	public void showFooterLoadingView() {
		hasFooter = true;
		moreLayout.show(true);
	}

	/**
	 * 隐藏加载更多view
	 */
	public void hideFooterLoadingView() {
		hasFooter = false;
		moreLayout.show(false);
	}

	/**
	 * 获取真实的List
	 * 
	 * @return
	 */
	public ListView getActureListView() {
		return getRefreshableView();
	}

	/**
	 * 设置是否正在加载更多，主要用来防止多次触发加载
	 * 
	 * @param isloadingmore
	 */
	public void setMoreLoading(boolean isloadingmore) {
		// The caller sets this to true when a footer load starts; otherwise each last-item event
		// can call onFooterRefresh again.
		this.isLoadingMore = isloadingmore;
	}
}
