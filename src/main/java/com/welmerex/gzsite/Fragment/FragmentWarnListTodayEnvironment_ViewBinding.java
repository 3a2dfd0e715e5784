/*
 * Assigns the fragment's swipe layout and list fields from views found by id under the given root
 * view. unbind sets both fields back to null, and a second unbind throws IllegalStateException.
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

public class FragmentWarnListTodayEnvironment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. This is how a repeated unbind is detected.
   */
  private FragmentWarnListTodayEnvironment target;

  @UiThread
  public FragmentWarnListTodayEnvironment_ViewBinding(FragmentWarnListTodayEnvironment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description, if the id is missing or
    // the view has another type.
    target.warn_list_personnel_swipeLayout = Utils.findRequiredViewAsType(source, R.id.warn_list_personnel_swipeLayout, "field 'warn_list_personnel_swipeLayout'", SwipeRefreshLayout.class);
    target.rv_warn_list_personnel = Utils.findRequiredViewAsType(source, R.id.rv_warn_list_personnel, "field 'rv_warn_list_personnel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWarnListTodayEnvironment target = this.target;
    // This guard makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warn_list_personnel_swipeLayout = null;
    target.rv_warn_list_personnel = null;
  }
}
