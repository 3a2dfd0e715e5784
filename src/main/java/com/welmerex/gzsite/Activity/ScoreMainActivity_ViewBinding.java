/*
 * Wires ScoreMainActivity's title bar (back icon, title, right icon) to its fields. Taps on the
 * back icon and on the rows linear_one, linear_two and linear_three all go to the same
 * target.onClick, which must tell them apart by the view it receives. The one-argument constructor
 * searches the window's decor view, so the content view must be set first. A missing id or a wrong
 * view type throws during construction. unbind() clears the fields and the four listeners, and
 * runs only once.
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

public class ScoreMainActivity_ViewBinding implements Unbinder {
  private ScoreMainActivity target;

  private View iconLeftView;

  /**
   * The three rows have no field on the activity, so these references are the only way unbind()
   * can reach them to remove their listeners.
   */
  private View linearOneView;

  private View linearTwoView;

  private View linearThreeView;

  @UiThread
  public ScoreMainActivity_ViewBinding(ScoreMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreMainActivity_ViewBinding(final ScoreMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // Each listener captures the final target, so the view keeps the activity reachable until
    // unbind() sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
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
    ScoreMainActivity target = this.target;
    // Calling unbind() twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;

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
