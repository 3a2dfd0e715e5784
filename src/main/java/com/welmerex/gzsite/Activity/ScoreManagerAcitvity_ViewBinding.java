/*
 * Connects the views of ScoreManagerAcitvity's layout to its fields and sends clicks on the back
 * icon, the time text and the submit button to its single onClick. The constructor looks up each
 * id in the source view and fails if a required view is missing. unbind clears those fields and
 * listeners, and it can be called only once.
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

public class ScoreManagerAcitvity_ViewBinding implements Unbinder {
  private ScoreManagerAcitvity target;

  /**
   * Views are kept only for the three click targets, so that unbind can remove their listeners.
   */
  private View iconLeftView;

  private View taskTimeView;

  private View submitView;

  @UiThread
  public ScoreManagerAcitvity_ViewBinding(ScoreManagerAcitvity target) {
    // With no source given, the window's decor view is searched, since it holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreManagerAcitvity_ViewBinding(final ScoreManagerAcitvity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener filters out rapid repeated clicks before calling the activity's
    // shared onClick, which tells the three targets apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_task_time, "field 'mTaskTime' and method 'onClick'");
    target.mTaskTime = Utils.castView(view, R.id.txt_task_time, "field 'mTaskTime'", TextView.class);
    taskTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtNote = Utils.findRequiredViewAsType(source, R.id.text_note, "field 'mTxtNote'", TextView.class);
    target.mRvWorkers = Utils.findRequiredViewAsType(source, R.id.rv_workers, "field 'mRvWorkers'", RecyclerView.class);
    target.mRvTaskPic = Utils.findRequiredViewAsType(source, R.id.rv_task_pic, "field 'mRvTaskPic'", RecyclerView.class);
    target.mRvSignPic = Utils.findRequiredViewAsType(source, R.id.rv_sign_pic, "field 'mRvSignPic'", RecyclerView.class);
    // The submit button has no field; it is looked up only so its listener can be attached.
    view = Utils.findRequiredView(source, R.id.btn_sumbit, "method 'onClick'");
    submitView = view;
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
    ScoreManagerAcitvity target = this.target;
    // A second call finds target already null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.mTaskTime = null;
    target.mTxtNote = null;
    target.mRvWorkers = null;
    target.mRvTaskPic = null;
    target.mRvSignPic = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    taskTimeView.setOnClickListener(null);
    taskTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
