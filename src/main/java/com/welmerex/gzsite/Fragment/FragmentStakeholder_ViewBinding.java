/*
 * Binds and clears the four view fields of FragmentStakeholder. The constructor finds each view by
 * id in the given root and stores it in the matching field; it throws if a view is missing or has
 * the wrong type. unbind sets those fields and the stored target to null, so a second call to
 * unbind throws IllegalStateException.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class FragmentStakeholder_ViewBinding implements Unbinder {
  private FragmentStakeholder target;

  @UiThread
  public FragmentStakeholder_ViewBinding(FragmentStakeholder target, View source) {
    this.target = target;

    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    target.rview = Utils.findRequiredViewAsType(source, R.id.rview, "field 'rview'", RecyclerView.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.layout_net_error = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'layout_net_error'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStakeholder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prl_view = null;
    target.rview = null;
    target.layout_no_data = null;
    target.layout_net_error = null;
  }
}
