/*
 * Binds and clears the three view fields of FragmentWarnListEnvironment. The constructor finds the
 * list, the swipe container and the spinner by id in the given root and assigns them, throwing if
 * one is missing or has the wrong type. unbind sets those fields and the stored target to null, so
 * a second call to unbind throws IllegalStateException.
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

public class FragmentWarnListEnvironment_ViewBinding implements Unbinder {
  private FragmentWarnListEnvironment target;

  @UiThread
  public FragmentWarnListEnvironment_ViewBinding(FragmentWarnListEnvironment target, View source) {
    this.target = target;

    target.rvWarnInfo = Utils.findRequiredViewAsType(source, R.id.rv_warn_info, "field 'rvWarnInfo'", RecyclerView.class);
    // The swipe container is looked up under the id warn_list_personnel_swipeLayout, which must
    // exist in the layout that the fragment inflates.
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.warn_list_personnel_swipeLayout, "field 'prl_view'", SwipeRefreshLayout.class);
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'spinnerCode'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWarnListEnvironment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWarnInfo = null;
    target.prl_view = null;
    target.spinnerCode = null;
  }
}
