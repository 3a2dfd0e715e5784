/*
 * Wires ShipDetailsActivity to its layout. It looks up five views by id and stores them in the
 * activity's fields. Only icon_left gets a click route into the activity's onClick. unbind clears
 * the fields and that one listener, and throws if called again.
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

public class ShipDetailsActivity_ViewBinding implements Unbinder {
  private ShipDetailsActivity target;

  private View iconLeftView;

  @UiThread
  public ShipDetailsActivity_ViewBinding(ShipDetailsActivity target) {
    // The binding is rooted at the window decor view, so ids resolve against the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipDetailsActivity_ViewBinding(final ShipDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener lets only the first of rapid repeat taps reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    // icon_right is bound only as a field with no click listener, so taps on it do nothing here.
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.daily_watch_indicator = Utils.findRequiredViewAsType(source, R.id.daily_watch_indicator, "field 'daily_watch_indicator'", TabPageIndicator.class);
    target.daily_watch_viewPager = Utils.findRequiredViewAsType(source, R.id.daily_watch_viewPager, "field 'daily_watch_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipDetailsActivity target = this.target;
    // target being null marks a binding already cleared, and a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.daily_watch_indicator = null;
    target.daily_watch_viewPager = null;

    // Clearing the listener drops the view's path back to the activity.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
