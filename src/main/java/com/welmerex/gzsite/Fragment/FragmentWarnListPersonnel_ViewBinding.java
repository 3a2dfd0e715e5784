/*
 * Assigns the three views FragmentWarnListPersonnel declares with @BindView by finding each id in
 * the inflated root, and unbind sets those fields back to null.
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

public class FragmentWarnListPersonnel_ViewBinding implements Unbinder {
  private FragmentWarnListPersonnel target;

  @UiThread
  public FragmentWarnListPersonnel_ViewBinding(FragmentWarnListPersonnel target, View source) {
    this.target = target;

    // Every lookup is required and checked against the expected class; the quoted field name
    // identifies it when a view is missing or of another type.
    target.rvWarnInfo = Utils.findRequiredViewAsType(source, R.id.rv_warn_info, "field 'rvWarnInfo'", RecyclerView.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.warn_list_personnel_swipeLayout, "field 'prl_view'", SwipeRefreshLayout.class);
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'spinnerCode'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWarnListPersonnel target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWarnInfo = null;
    target.prl_view = null;
    target.spinnerCode = null;
  }
}
