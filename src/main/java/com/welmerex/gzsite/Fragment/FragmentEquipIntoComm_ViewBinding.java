/*
 * Binds FragmentEquipIntoComm's nine view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view, checks its type and assigns it to
 * the fragment; unbind sets each of those fields back to null.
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

public class FragmentEquipIntoComm_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private FragmentEquipIntoComm target;

  @UiThread
  public FragmentEquipIntoComm_ViewBinding(FragmentEquipIntoComm target, View source) {
    this.target = target;

    // Fails if the id is missing from the layout or has another view type; the quoted text names
    // the field in that error.
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.textThree = Utils.findRequiredViewAsType(source, R.id.text_three, "field 'textThree'", TextView.class);
    target.textFour = Utils.findRequiredViewAsType(source, R.id.text_four, "field 'textFour'", TextView.class);
    target.textFiv = Utils.findRequiredViewAsType(source, R.id.text_fiv, "field 'textFiv'", TextView.class);
    target.textSix = Utils.findRequiredViewAsType(source, R.id.text_six, "field 'textSix'", TextView.class);
    target.textSeven = Utils.findRequiredViewAsType(source, R.id.text_seven, "field 'textSeven'", TextView.class);
    // The layout id rv is bound to the field rv_task_pic.
    target.rv_task_pic = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv_task_pic'", RecyclerView.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEquipIntoComm target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.textOne = null;
    target.textTwo = null;
    target.textThree = null;
    target.textFour = null;
    target.textFiv = null;
    target.textSix = null;
    target.textSeven = null;
    target.rv_task_pic = null;
    target.prl_view = null;
  }
}
