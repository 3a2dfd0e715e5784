/*
 * Binds the three views FragmentWarnListOther marks with @BindView, looking each up by id in the
 * inflated root and assigning it to the fragment's field; unbind clears those fields again.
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

public class FragmentWarnListOther_ViewBinding implements Unbinder {
  private FragmentWarnListOther target;

  @UiThread
  public FragmentWarnListOther_ViewBinding(FragmentWarnListOther target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class fails, and the
    // quoted field name appears in that error.
    target.rvWarnInfo = Utils.findRequiredViewAsType(source, R.id.rv_warn_info, "field 'rvWarnInfo'", RecyclerView.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.warn_list_personnel_swipeLayout, "field 'prl_view'", SwipeRefreshLayout.class);
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'spinnerCode'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWarnListOther target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWarnInfo = null;
    target.prl_view = null;
    target.spinnerCode = null;
  }
}
