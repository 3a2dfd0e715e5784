/*
 * Connects FragmentWarnListTodayTower's two bound fields to views under a root and later clears
 * them. The constructor finds the swipe layout and the RecyclerView by id and fails if either is
 * missing or of the wrong type. unbind drops the target and sets both fields to null.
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

public class FragmentWarnListTodayTower_ViewBinding implements Unbinder {
  private FragmentWarnListTodayTower target;

  @UiThread
  public FragmentWarnListTodayTower_ViewBinding(FragmentWarnListTodayTower target, View source) {
    this.target = target;

    target.prl_view = Utils.findRequiredViewAsType(source, R.id.warn_list_personnel_swipeLayout, "field 'prl_view'", SwipeRefreshLayout.class);
    target.rv_warn_list_personnel = Utils.findRequiredViewAsType(source, R.id.rv_warn_list_personnel, "field 'rv_warn_list_personnel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWarnListTodayTower target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prl_view = null;
    target.rv_warn_list_personnel = null;
  }
}
