/*
 * Binds the list and the swipe refresh layout of FragmentWarnMeeting by resource id, and clears
 * both fields again on unbind.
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

public class FragmentWarnMeeting_ViewBinding implements Unbinder {
  private FragmentWarnMeeting target;

  @UiThread
  public FragmentWarnMeeting_ViewBinding(FragmentWarnMeeting target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type; the quoted field name
    // appears in that error.
    target.mRvReceive = Utils.findRequiredViewAsType(source, R.id.rv_my_receiver, "field 'mRvReceive'", RecyclerView.class);
    target.mPrlView = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'mPrlView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWarnMeeting target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvReceive = null;
    target.mPrlView = null;
  }
}
