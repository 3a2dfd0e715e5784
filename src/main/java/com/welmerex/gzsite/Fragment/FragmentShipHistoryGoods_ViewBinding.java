/*
 * Looks up the three views of FragmentShipHistoryGoods by id and assigns them to its fields, and
 * clears those fields again on unbind. Each lookup fails with a message naming the field if the id
 * is missing or the view has the wrong type.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class FragmentShipHistoryGoods_ViewBinding implements Unbinder {
  private FragmentShipHistoryGoods target;

  @UiThread
  public FragmentShipHistoryGoods_ViewBinding(FragmentShipHistoryGoods target, View source) {
    this.target = target;

    target.sr_view = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'sr_view'", SwipeRefreshLayout.class);
    target.ship_list_view = Utils.findRequiredViewAsType(source, R.id.ship_list_view, "field 'ship_list_view'", RecyclerView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTxtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShipHistoryGoods target = this.target;
    // target is cleared first, so a second unbind call is detected here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sr_view = null;
    target.ship_list_view = null;
    target.mTxtName = null;
  }
}
