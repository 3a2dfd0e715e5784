/*
 * Connects the fragment's task_swipeLayout and rv_task fields to the views with the matching ids
 * in the inflated layout, and clears them again in unbind. The constructor fails if either view is
 * missing or has the wrong type. unbind may run only once per binding.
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

public class FragmentMyReceiver_ViewBinding implements Unbinder {
  private FragmentMyReceiver target;

  @UiThread
  public FragmentMyReceiver_ViewBinding(FragmentMyReceiver target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is not found.
    target.task_swipeLayout = Utils.findRequiredViewAsType(source, R.id.frag_my_receiver_swipeLayout, "field 'task_swipeLayout'", SwipeRefreshLayout.class);
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_frag_my_receiver, "field 'rv_task'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyReceiver target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_swipeLayout = null;
    target.rv_task = null;
  }
}
