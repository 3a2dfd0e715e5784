/*
 * Fills FragmentEquipSpeical's nine bound view fields by looking up their ids in the inflated
 * layout, and clears them again on unbind. Each lookup is required: a missing view or one of the
 * wrong type throws, and the field description in quotes names the culprit in that error. One
 * instance serves one bind, and it can be unbound only once.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class FragmentEquipSpeical_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs; null marks the bindings as cleared.
   */
  private FragmentEquipSpeical target;

  @UiThread
  public FragmentEquipSpeical_ViewBinding(FragmentEquipSpeical target, View source) {
    this.target = target;

    target.layout_photo = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layout_photo'", LinearLayout.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.textThree = Utils.findRequiredViewAsType(source, R.id.text_three, "field 'textThree'", TextView.class);
    target.textFour = Utils.findRequiredViewAsType(source, R.id.text_four, "field 'textFour'", TextView.class);
    target.textFiv = Utils.findRequiredViewAsType(source, R.id.text_fiv, "field 'textFiv'", TextView.class);
    target.textSix = Utils.findRequiredViewAsType(source, R.id.text_six, "field 'textSix'", TextView.class);
    // The id rv maps to the field rv_task_pic, so the id and field names differ here.
    target.rv_task_pic = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv_task_pic'", RecyclerView.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEquipSpeical target = this.target;
    // A second unbind fails fast instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the instance counts as unbound from this point.
    this.target = null;

    target.layout_photo = null;
    target.textOne = null;
    target.textTwo = null;
    target.textThree = null;
    target.textFour = null;
    target.textFiv = null;
    target.textSix = null;
    target.rv_task_pic = null;
    target.prl_view = null;
  }
}
