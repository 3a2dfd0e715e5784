/*
 * Binds WarnListActivity's annotated fields to views looked up by id in a source view, and routes
 * clicks on the back icon to the activity's onClick through a debouncing listener. unbind nulls
 * those fields and removes the click listener. It may run only once, because the cleared target
 * reference is used to detect a second call.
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

public class WarnListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as already unbound.
   */
  private WarnListActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View iconLeftView;

  @UiThread
  public WarnListActivity_ViewBinding(WarnListActivity target) {
    // Without an explicit source view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnListActivity_ViewBinding(final WarnListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. The description string names the field and method in the error
    // raised when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.warn_list_indicator = Utils.findRequiredViewAsType(source, R.id.warn_list_indicator, "field 'warn_list_indicator'", TabPageIndicator.class);
    target.warn_list_viewPager = Utils.findRequiredViewAsType(source, R.id.warn_list_viewPager, "field 'warn_list_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnListActivity target = this.target;
    // A second unbind fails here instead of nulling fields on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.warn_list_indicator = null;
    target.warn_list_viewPager = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
