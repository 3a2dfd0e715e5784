/*
 * Looks up the swipe container and the recycler view in the inflated layout and stores them in the
 * fragment's fields, throwing when a view is missing or of another type; unbind nulls those fields
 * again.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

/**
 * 流量历史列表
 */
public class FragmentWaterHistoryList_ViewBinding implements Unbinder {
    private FragmentWaterHistoryList target;

    @UiThread
    public FragmentWaterHistoryList_ViewBinding(FragmentWaterHistoryList target, View source) {
        this.target = target;

        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.waterListView = Utils.findRequiredViewAsType(source, R.id.water_list_view, "field 'waterListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentWaterHistoryList target = this.target;
        // A binding can be cleared once: target is nulled before the fields, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipe = null;
        target.waterListView = null;
    }
}
