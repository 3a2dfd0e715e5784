/*
 * Connects TaskDetailsActivity's annotated fields and its click handler to the views of its
 * layout. The constructor looks up each view by id under the given root, assigns it to the target,
 * and gives icon_left and btn_submit_task debouncing listeners that forward to target.onClick.
 * unbind reverses this by clearing the fields and listeners, and it can succeed only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
  private TaskDetailsActivity target;

  /**
   * Views that hold click listeners, kept so unbind can detach them.
   */
  private View viewIconLeft;

  private View viewSubmitTask;

  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    viewIconLeft = view;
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
    target.text_tag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'text_tag'", TextView.class);
    target.text_grade_tag = Utils.findRequiredViewAsType(source, R.id.text_grade_tag, "field 'text_grade_tag'", TextView.class);
    target.layout_title_time = Utils.findRequiredViewAsType(source, R.id.layout_title_time, "field 'layout_title_time'", RelativeLayout.class);
    target.text_task_time = Utils.findRequiredViewAsType(source, R.id.text_task_time, "field 'text_task_time'", TextView.class);
    target.text_note = Utils.findRequiredViewAsType(source, R.id.text_note, "field 'text_note'", TextView.class);
    target.rv_task_pic_handle = Utils.findRequiredViewAsType(source, R.id.rv_task_pic_handle, "field 'rv_task_pic_handle'", RecyclerView.class);
    target.text_note_handle = Utils.findRequiredViewAsType(source, R.id.text_note_handle, "field 'text_note_handle'", EditText.class);
    // The submit button has no field on the activity; only its click is bound, and the view is
    // kept here so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit_task, "method 'onClick'");
    viewSubmitTask = view;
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
    TaskDetailsActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.warn_red_dot = null;
    target.rv_task_pic = null;
    target.rv_do_task_worker = null;
    target.text_tag = null;
    target.text_grade_tag = null;
    target.layout_title_time = null;
    target.text_task_time = null;
    target.text_note = null;
    target.rv_task_pic_handle = null;
    target.text_note_handle = null;

    // Removing the listeners stops later clicks from calling onClick on an activity whose view
    // fields are now null.
    viewIconLeft.setOnClickListener(null);
    viewIconLeft = null;
    viewSubmitTask.setOnClickListener(null);
    viewSubmitTask = null;
  }
}
