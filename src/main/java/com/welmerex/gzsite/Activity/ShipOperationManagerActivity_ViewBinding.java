/*
 * Connects a ShipOperationManagerActivity to its views: the constructor finds the left icon, title
 * text, right icon, tab indicator and view pager by id and stores them in the activity's fields.
 * It also gives the left icon a debounced click listener that forwards to the activity's onClick.
 * unbind reverses this by clearing the fields and the listener, and it may run only once per
 * binding.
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

public class ShipOperationManagerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private ShipOperationManagerActivity target;

  /**
   * Kept only so unbind can detach the click listener from the left icon.
   */
  private View view2131296770;

  @UiThread
  public ShipOperationManagerActivity_ViewBinding(ShipOperationManagerActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set, or the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipOperationManagerActivity_ViewBinding(final ShipOperationManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the icon_left field and its click binding, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    view2131296770 = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.daily_watch_indicator, "field 'mIndicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.daily_watch_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipOperationManagerActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.mIndicator = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
