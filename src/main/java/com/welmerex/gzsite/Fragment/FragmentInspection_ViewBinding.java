/*
 * Looks up the fragment's swipe layout, list and spinner by resource id in the inflated view and
 * stores them in its fields, then clears them again on unbind.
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

import org.angmarch.views.NiceSpinner;

public class FragmentInspection_ViewBinding implements Unbinder {
  private FragmentInspection target;

  @UiThread
  public FragmentInspection_ViewBinding(FragmentInspection target, View source) {
    this.target = target;

    // The required lookups fail right away if the layout lacks the id or holds a different view
    // type.
    target.task_swipeLayout = Utils.findRequiredViewAsType(source, R.id.frag_my_receiver_swipeLayout, "field 'task_swipeLayout'", SwipeRefreshLayout.class);
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_frag_my_receiver, "field 'rv_task'", RecyclerView.class);
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'spinnerCode'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInspection target = this.target;
    // Unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without keeping them.
    target.task_swipeLayout = null;
    target.rv_task = null;
    target.spinnerCode = null;
  }
}
