/*
 * Binds the device details screen: both title icons send taps to the activity's onClick, and a
 * TabPageIndicator, a ViewPager and the title text go into fields. The two kept views,
 * view2131296776 for icon_right and view2131296770 for icon_left, exist only so unbind can remove
 * their listeners.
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

public class WaterDeviceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind.
   */
  private WaterDeviceDetailsActivity target;

  private View view2131296776;

  private View view2131296770;

  @UiThread
  public WaterDeviceDetailsActivity_ViewBinding(WaterDeviceDetailsActivity target) {
    // Searches the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterDeviceDetailsActivity_ViewBinding(final WaterDeviceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Here icon_right is clickable too, so onClick receives either icon and tells them apart only
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.icon_right, "field 'icon_right' and method 'onClick'");
    target.icon_right = Utils.castView(view, R.id.icon_right, "field 'icon_right'", ImageView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Throws IllegalStateException if the indicator or pager id is missing or the view is of
    // another class.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterDeviceDetailsActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_right = null;
    target.icon_left = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.text_context = null;

    // Removing the listeners drops their hold on the activity.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
