/*
 * Butter Knife binding that finds the four attendance text views in the layout and stores them in
 * the fragment's fields, and nulls them again when unbound. There are no click listeners, so
 * unbind only clears fields and may run only once.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class FragmentWorkerDetailsCheck_ViewBinding implements Unbinder {
  private FragmentWorkerDetailsCheck target;

  @UiThread
  public FragmentWorkerDetailsCheck_ViewBinding(FragmentWorkerDetailsCheck target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or it is not a TextView, so a wrong layout
    // fails at bind time, not later.
    target.tv_onduty = Utils.findRequiredViewAsType(source, R.id.tv_onduty, "field 'tv_onduty'", TextView.class);
    target.tv_late_leave = Utils.findRequiredViewAsType(source, R.id.tv_late_leave, "field 'tv_late_leave'", TextView.class);
    target.tv_extra_hours = Utils.findRequiredViewAsType(source, R.id.tv_extra_hours, "field 'tv_extra_hours'", TextView.class);
    target.tv_work_hours = Utils.findRequiredViewAsType(source, R.id.tv_work_hours, "field 'tv_work_hours'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWorkerDetailsCheck target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_onduty = null;
    target.tv_late_leave = null;
    target.tv_extra_hours = null;
    target.tv_work_hours = null;
  }
}
