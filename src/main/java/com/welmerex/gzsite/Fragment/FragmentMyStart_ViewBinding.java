/*
 * Sets the fragment's task_swipeLayout and rv_task fields from the views with the matching ids in
 * the given layout, and nulls them in unbind. The constructor fails if a view is absent or has the
 * wrong type. unbind works once per binding.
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

public class FragmentMyStart_ViewBinding implements Unbinder {
  private FragmentMyStart target;

  @UiThread
  public FragmentMyStart_ViewBinding(FragmentMyStart target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is not found.
    target.task_swipeLayout = Utils.findRequiredViewAsType(source, R.id.task_swipeLayout, "field 'task_swipeLayout'", SwipeRefreshLayout.class);
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyStart target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_swipeLayout = null;
    target.rv_task = null;
  }
}
