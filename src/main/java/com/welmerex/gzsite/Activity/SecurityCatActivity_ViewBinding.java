/*
 * Wires SecurityCatActivity's title bar (back icon, right icon, title text) to its fields. The
 * back icon and the rows linear_one to linear_three all point at the same target.onClick, each
 * through its own debouncing listener. target.onClick receives the tapped view and has to branch
 * on it. The one-argument constructor searches the decor view, so the layout must be set before it
 * runs. A missing id or a wrong view type throws during binding.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class SecurityCatActivity_ViewBinding implements Unbinder {
  private SecurityCatActivity target;

  private View iconLeftView;

  /**
   * The rows are bound for clicks only and have no field on the activity, so these references let
   * unbind() reach them.
   */
  private View linearOneView;

  private View linearTwoView;

  private View linearThreeView;

  @UiThread
  public SecurityCatActivity_ViewBinding(SecurityCatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityCatActivity_ViewBinding(final SecurityCatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The anonymous listener holds the final target, so the view references the activity until
    // unbind() sets its listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_one, "method 'onClick'");
    linearOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_two, "method 'onClick'");
    linearTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_three, "method 'onClick'");
    linearThreeView = view;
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
    SecurityCatActivity target = this.target;
    // A repeated unbind() throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.icon_right = null;
    target.text_context = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    linearOneView.setOnClickListener(null);
    linearOneView = null;
    linearTwoView.setOnClickListener(null);
    linearTwoView = null;
    linearThreeView.setOnClickListener(null);
    linearThreeView = null;
  }
}
