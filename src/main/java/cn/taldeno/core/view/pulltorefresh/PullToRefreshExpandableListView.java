/*
 * Wraps an ExpandableListView in the pull-to-refresh base, which gets its inner list from
 * createRefreshableView. The inner list sends setEmptyView calls out to this outer view. The outer
 * view then reaches the list's own implementation through setEmptyViewInternal.
 */
package cn.taldeno.core.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import cn.taldeno.core.view.pulltorefresh.internal.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh ExpandableListView.
 */
public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		ExpandableListView lv = new InternalExpandableListView(context, attrs);
		// The inner list takes the platform's standard list id.
		lv.setId(android.R.id.list);
		return lv;
	}

	/**
	 * Stamps the header with the time of this update.
	 */
	public void onRefreshComplete(CharSequence lastUpdated) {
		// The header text is stamped before the base finishes the refresh.
		mHeaderLayout.setLastUpdate(lastUpdated);
		super.onRefreshComplete();
	}

	class InternalExpandableListView extends ExpandableListView implements EmptyViewMethodAccessor {

		public InternalExpandableListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// No loop happens here, because the outer view reaches the list again only through
			// setEmptyViewInternal.
			PullToRefreshExpandableListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			// Calling super skips the override above, so the call does not bounce back to the
			// outer view.
			super.setEmptyView(emptyView);
		}
	}
}
