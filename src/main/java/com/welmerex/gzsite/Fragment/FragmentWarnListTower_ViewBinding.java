/*
 * Connects FragmentWarnListTower's three bound fields to views under a root and later clears them.
 * The constructor finds the RecyclerView, the swipe layout and the spinner by id and fails if any
 * is missing or of the wrong type. unbind drops the target and sets all three fields to null.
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

public class FragmentWarnListTower_ViewBinding implements Unbinder {
  private FragmentWarnListTower target;

  @UiThread
  public FragmentWarnListTower_ViewBinding(FragmentWarnListTower target, View source) {
    this.target = target;

    target.rvWarnInfo = Utils.findRequiredViewAsType(source, R.id.rv_warn_info, "field 'rvWarnInfo'", RecyclerView.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.warn_list_personnel_swipeLayout, "field 'prl_view'", SwipeRefreshLayout.class);
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'spinnerCode'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWarnListTower target = this.target;
    // A null target means the bindings were already cleared, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWarnInfo = null;
    target.prl_view = null;
    target.spinnerCode = null;
  }
}
