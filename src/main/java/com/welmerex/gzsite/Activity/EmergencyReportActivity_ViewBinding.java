/*
 * Connects EmergencyReportActivity's view fields to views found in a layout tree and sends clicks
 * on icon_left and btn_submit_task to its onClick. Only those two views get listeners, and each is
 * kept in a field so that unbind can detach it. The remaining fields are only looked up by id and
 * type.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.TypeRadioGroup;

public class EmergencyReportActivity_ViewBinding implements Unbinder {
  private EmergencyReportActivity target;

  private View view2131296770;

  private View view2131296423;

  @UiThread
  public EmergencyReportActivity_ViewBinding(EmergencyReportActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyReportActivity_ViewBinding(final EmergencyReportActivity target, View source) {
    this.target = target;

    View view;
    // icon_left is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    // On this screen icon_right is a field only, with no click listener.
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.warn_red_dot = Utils.findRequiredViewAsType(source, R.id.warn_red_dot, "field 'warn_red_dot'", ImageView.class);
    target.rv_task_pic = Utils.findRequiredViewAsType(source, R.id.rv_task_pic, "field 'rv_task_pic'", RecyclerView.class);
    target.type_radio_group = Utils.findRequiredViewAsType(source, R.id.type_radio_group, "field 'type_radio_group'", TypeRadioGroup.class);
    target.text_note = Utils.findRequiredViewAsType(source, R.id.text_note, "field 'text_note'", TextView.class);
    // The submit button has no field in the activity, so only this listener reference keeps hold
    // of it.
    view = Utils.findRequiredView(source, R.id.btn_submit_task, "method 'onClick'");
    view2131296423 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call throws.
    this.target = null;

    target.icon_left = null;
    target.prl_view = null;
    target.text_context = null;
    target.icon_right = null;
    target.warn_red_dot = null;
    target.rv_task_pic = null;
    target.type_radio_group = null;
    target.text_note = null;

    // Detaching the listeners stops the views from calling back into the released activity.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
