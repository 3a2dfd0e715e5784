/*
 * Connects TaskHandleActivity's annotated fields to views found by id, and wires the back icon to
 * its onClick. The one-argument constructor uses the window's decor view as the root to search.
 * Each required lookup throws if its id is missing from the layout or has the wrong type, so the
 * layout must contain all ten views. unbind reverses this by clearing the fields and detaching the
 * click listener.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class TaskHandleActivity_ViewBinding implements Unbinder {
  private TaskHandleActivity target;

  /**
   * Kept so that unbind can detach the click listener it sets.
   */
  private View iconLeftView;

  @UiThread
  public TaskHandleActivity_ViewBinding(TaskHandleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskHandleActivity_ViewBinding(final TaskHandleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener drops clicks that arrive before the previous click's handling is
    // reset, so a quick double tap does not call onClick twice.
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
    target.text_task_time = Utils.findRequiredViewAsType(source, R.id.text_task_time, "field 'text_task_time'", TextView.class);
    target.text_note = Utils.findRequiredViewAsType(source, R.id.text_note, "field 'text_note'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskHandleActivity target = this.target;
    // target is cleared before the views, so a second unbind call fails here instead of working on
    // stale references.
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
    target.text_task_time = null;
    target.text_note = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous listener.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
