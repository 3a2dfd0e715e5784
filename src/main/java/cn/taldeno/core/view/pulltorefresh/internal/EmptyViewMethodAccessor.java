package cn.taldeno.core.view.pulltorefresh.internal;

import android.view.View;

/**
 * Implemented by the inner list of a pull-to-refresh view: setEmptyView goes to the pull-to-refresh view,
 * which places the empty view and hands it back through setEmptyViewInternal.
 */
public interface EmptyViewMethodAccessor {

	void setEmptyView(View emptyView);

	void setEmptyViewInternal(View emptyView);
}
