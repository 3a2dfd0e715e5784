/*
 * Looks up the seven views of FragmentShipInformation by id and assigns them to its fields: five
 * text views, the photo grid and the refresh layout. Each lookup throws with a message naming the
 * field if the id is missing or the view is of another type. unbind clears the fields and can be
 * called only once.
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

public class FragmentShipInformation_ViewBinding implements Unbinder {
  private FragmentShipInformation target;

  @UiThread
  public FragmentShipInformation_ViewBinding(FragmentShipInformation target, View source) {
    this.target = target;

    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTxtName'", TextView.class);
    target.mTxtTeam = Utils.findRequiredViewAsType(source, R.id.text_team, "field 'mTxtTeam'", TextView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTxtType'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTxtTime'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTxtPhone'", TextView.class);
    target.rv_task_pic = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_task_pic'", RecyclerView.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShipInformation target = this.target;
    // target is nulled before the fields, so a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtName = null;
    target.mTxtTeam = null;
    target.mTxtType = null;
    target.mTxtTime = null;
    target.mTxtPhone = null;
    target.rv_task_pic = null;
    target.prl_view = null;
  }
}
