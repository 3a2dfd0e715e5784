/*
 * Binds RoutineInspectionActivity's five views by id from the given source view and sends clicks
 * on both icon_left and icon_right to the activity's onClick. It keeps its own references to the
 * two clickable views, so unbind can remove their listeners after clearing the activity's fields.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.TabPageIndicator;

public class RoutineInspectionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already released.
   */
  private RoutineInspectionActivity target;

  private View viewIconLeft;

  private View viewIconRight;

  @UiThread
  public RoutineInspectionActivity_ViewBinding(RoutineInspectionActivity target) {
    // Looks ids up in the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutineInspectionActivity_ViewBinding(final RoutineInspectionActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field and method named if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    viewIconLeft = view;
    // The debouncing listener ignores clicks until the previous click's posted follow-up has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    // icon_right gets a listener too, although the activity's onClick only acts on icon_left.
    view = Utils.findRequiredView(source, R.id.icon_right, "field 'icon_right' and method 'onClick'");
    target.icon_right = Utils.castView(view, R.id.icon_right, "field 'icon_right'", ImageView.class);
    viewIconRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If the view is not a TabPageIndicator, the cast fails with an error that names the field.
    target.worker_indicator = Utils.findRequiredViewAsType(source, R.id.worker_indicator, "field 'worker_indicator'", TabPageIndicator.class);
    target.worker_viewPager = Utils.findRequiredViewAsType(source, R.id.worker_viewPager, "field 'worker_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutineInspectionActivity target = this.target;
    // A repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.worker_indicator = null;
    target.worker_viewPager = null;

    // Listeners are removed through this object's copies because the activity fields were already
    // nulled above.
    viewIconLeft.setOnClickListener(null);
    viewIconLeft = null;
    viewIconRight.setOnClickListener(null);
    viewIconRight = null;
  }
}
