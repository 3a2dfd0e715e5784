/*
 * Connects BuildTaskActivity's annotated fields to the views in its layout and wires three
 * clickable views to the activity's single onClick method. The one-argument constructor uses the
 * activity window's decor view as the root for every lookup. Each field is found by id and cast to
 * its declared type, and a required lookup fails at once when an id is missing. Every clickable
 * view is kept in a private field so unbind can remove its listener. unbind clears the fields and
 * listeners and may run only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.TypeRadioGroup;

public class BuildTaskActivity_ViewBinding implements Unbinder {
  private BuildTaskActivity target;

  private View iconLeftView;

  /**
   * Besides the back icon, the time row and the submit button also forward clicks to onClick,
   * which tells them apart by view id.
   */
  private View layoutTitleTimeView;

  private View btnSubmitTaskView;

  @UiThread
  public BuildTaskActivity_ViewBinding(BuildTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildTaskActivity_ViewBinding(final BuildTaskActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.warn_red_dot = Utils.findRequiredViewAsType(source, R.id.warn_red_dot, "field 'warn_red_dot'", ImageView.class);
    target.rv_task_pic = Utils.findRequiredViewAsType(source, R.id.rv_task_pic, "field 'rv_task_pic'", RecyclerView.class);
    target.rv_do_task_worker = Utils.findRequiredViewAsType(source, R.id.rv_do_task_worker, "field 'rv_do_task_worker'", RecyclerView.class);
    // Both radio groups are cast to the custom TypeRadioGroup, so the layout must declare that
    // class for these ids.
    target.type_radio_group = Utils.findRequiredViewAsType(source, R.id.type_radio_group, "field 'type_radio_group'", TypeRadioGroup.class);
    target.grade_radio_group = Utils.findRequiredViewAsType(source, R.id.grade_radio_group, "field 'grade_radio_group'", TypeRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.layout_title_time, "field 'layout_title_time' and method 'onClick'");
    target.layout_title_time = Utils.castView(view, R.id.layout_title_time, "field 'layout_title_time'", RelativeLayout.class);
    layoutTitleTimeView = view;
    // Each listener is debouncing, so a rapid second tap on the time row does not open its action
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_task_time = Utils.findRequiredViewAsType(source, R.id.text_task_time, "field 'text_task_time'", TextView.class);
    target.text_note = Utils.findRequiredViewAsType(source, R.id.text_note, "field 'text_note'", TextView.class);
    // This field's name differs from its view id; the binding goes by the id rv_do_task_score.
    target.mRvScoreWorker = Utils.findRequiredViewAsType(source, R.id.rv_do_task_score, "field 'mRvScoreWorker'", RecyclerView.class);
    target.mradioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mradioGroup'", RadioGroup.class);
    // The submit button has no field in the activity; it is looked up only to attach the click
    // listener and is kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_submit_task, "method 'onClick'");
    btnSubmitTaskView = view;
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
    BuildTaskActivity target = this.target;
    // target is cleared first, so any later unbind call throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.warn_red_dot = null;
    target.rv_task_pic = null;
    target.rv_do_task_worker = null;
    target.type_radio_group = null;
    target.grade_radio_group = null;
    target.layout_title_time = null;
    target.text_task_time = null;
    target.text_note = null;
    target.mRvScoreWorker = null;
    target.mradioGroup = null;

    // Listeners are removed after the fields are cleared so the views no longer hold a path back
    // to the activity.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    layoutTitleTimeView.setOnClickListener(null);
    layoutTitleTimeView = null;
    btnSubmitTaskView.setOnClickListener(null);
    btnSubmitTaskView = null;
  }
}
