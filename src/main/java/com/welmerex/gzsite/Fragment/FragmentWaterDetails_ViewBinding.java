/*
 * Looks up the seven text views and the swipe refresh layout of FragmentWaterDetails by id and
 * stores them in its fields. unbind sets all eight fields back to null, so the fragment keeps no
 * views after its view is gone.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class FragmentWaterDetails_ViewBinding implements Unbinder {
  private FragmentWaterDetails target;

  @UiThread
  public FragmentWaterDetails_ViewBinding(FragmentWaterDetails target, View source) {
    // The target is kept so that unbind clears the fields of this same fragment.
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.text_ship_name, "field 'mTxtName'", TextView.class);
    target.mTxtId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'mTxtId'", TextView.class);
    target.mTxtCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'mTxtCode'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTxtTime'", TextView.class);
    target.mTxtWarn = Utils.findRequiredViewAsType(source, R.id.text_early_warn, "field 'mTxtWarn'", TextView.class);
    target.mTxtHigh = Utils.findRequiredViewAsType(source, R.id.text_warn_value, "field 'mTxtHigh'", TextView.class);
    target.mTxtWater = Utils.findRequiredViewAsType(source, R.id.text_water, "field 'mTxtWater'", TextView.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWaterDetails target = this.target;
    // Guards against a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here; a field added there needs a matching
    // line here.
    target.mTxtName = null;
    target.mTxtId = null;
    target.mTxtCode = null;
    target.mTxtTime = null;
    target.mTxtWarn = null;
    target.mTxtHigh = null;
    target.mTxtWater = null;
    target.prl_view = null;
  }
}
