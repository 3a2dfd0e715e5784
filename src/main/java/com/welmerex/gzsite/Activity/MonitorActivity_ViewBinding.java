/*
 * Connects a MonitorActivity to its layout. The constructor looks up five views by id in the
 * source view, stores them in the activity's fields, and sends clicks on icon_left to the
 * activity's onClick. unbind reverses this by clearing those fields and removing the click
 * listener, and it may run only once per binding.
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

public class MonitorActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it; a null value means the bindings are already cleared.
   */
  private MonitorActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still remove the listener after it has
   * nulled that field.
   */
  private View viewIconLeft;

  @UiThread
  public MonitorActivity_ViewBinding(MonitorActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorActivity_ViewBinding(final MonitorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists, and the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    viewIconLeft = view;
    // The debouncing listener ignores further clicks until the first click's follow-up, posted to
    // the view, has run, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.monitor_indicator = Utils.findRequiredViewAsType(source, R.id.monitor_indicator, "field 'monitor_indicator'", TabPageIndicator.class);
    target.monitor_viewPager = Utils.findRequiredViewAsType(source, R.id.monitor_viewPager, "field 'monitor_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorActivity target = this.target;
    // A second unbind fails here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.monitor_indicator = null;
    target.monitor_viewPager = null;

    viewIconLeft.setOnClickListener(null);
    viewIconLeft = null;
  }
}
