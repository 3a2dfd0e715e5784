/*
 * Wires ShipArrivalManageActivity to its layout. It looks each view up by id under a root view and
 * stores it in the activity's field. Clicks on icon_left, icon_right and search_back are routed
 * into the activity's single onClick. unbind reverses all of it and may run only once per binding.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.TabPageIndicator;

public class ShipArrivalManageActivity_ViewBinding implements Unbinder {
  private ShipArrivalManageActivity target;

  private View iconLeftView;
  private View iconRightView;
  private View searchBackView;

  @UiThread
  public ShipArrivalManageActivity_ViewBinding(ShipArrivalManageActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipArrivalManageActivity_ViewBinding(final ShipArrivalManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener drops a repeat click until the main thread has handled the first, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_right, "field 'icon_right' and method 'onClick'");
    target.icon_right = Utils.castView(view, R.id.icon_right, "field 'icon_right'", ImageView.class);
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEditSearch'", EditText.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // search_back has a click route but no field. Its view is kept only so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onClick'");
    searchBackView = view;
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
    ShipArrivalManageActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.mLayoutTitle = null;
    target.mLayoutSearch = null;
    target.mEditSearch = null;
    target.mIndicator = null;
    target.mViewPager = null;

    // The listeners are removed so the views no longer hold a reference that leads back to the
    // activity.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
  }
}
