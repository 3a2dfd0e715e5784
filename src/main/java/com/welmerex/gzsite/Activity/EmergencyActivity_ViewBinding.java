/*
 * Connects EmergencyActivity's layout to its fields and click handler. The two-argument
 * constructor looks up each id under a root view, stores the typed views on the activity, and
 * gives each clickable view a DebouncingOnClickListener whose doClick passes the clicked view to
 * target.onClick. Click sources are also kept in private fields so that unbind can later remove
 * their listeners. The binding must be created after the content view exists, and it can be
 * unbound only once.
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

/**
 * Binds the emergency menu: the title bar and the two count texts; the back icon and the three
 * rows go to onClick.
 */
public class EmergencyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null here means the binding is already
   * released, so any further unbind throws.
   */
  private EmergencyActivity target;

  /**
   * Kept only so unbind can remove the listener. The three row views below have no field on the
   * activity, so their references here are the only way back to them.
   */
  private View viewIconLeft;

  private View viewLinearTwo;

  private View viewLinearOne;

  private View viewLinearThree;

  @UiThread
  public EmergencyActivity_ViewBinding(EmergencyActivity target) {
    // Uses the window's decor view as the search root, so this constructor works only after the
    // activity's content view is set. If an id is missing, findRequiredView throws an exception
    // that names the field or method.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyActivity_ViewBinding(final EmergencyActivity target, View source) {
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
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.textUserCount = Utils.findRequiredViewAsType(source, R.id.text_user_count, "field 'textUserCount'", TextView.class);
    target.textCaseCount = Utils.findRequiredViewAsType(source, R.id.text_case_count, "field 'textCaseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_two, "method 'onClick'");
    viewLinearTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_one, "method 'onClick'");
    viewLinearOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_three, "method 'onClick'");
    viewLinearThree = view;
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
    EmergencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.icon_right = null;
    target.text_context = null;
    target.textUserCount = null;
    target.textCaseCount = null;

    // Each anonymous listener captured the constructor's target parameter, not this field. Without
    // this call the views could still call onClick on the activity after unbind.
    viewIconLeft.setOnClickListener(null);
    viewIconLeft = null;
    viewLinearTwo.setOnClickListener(null);
    viewLinearTwo = null;
    viewLinearOne.setOnClickListener(null);
    viewLinearOne = null;
    viewLinearThree.setOnClickListener(null);
    viewLinearThree = null;
  }
}
