/*
 * Binds an EquipInfoManagerActivity: each annotated field gets its view by id from the given root,
 * and the back icon gets a debounced listener that forwards to onClick. unbind reverses this once,
 * clearing the six fields and the listener so the views no longer reach the activity.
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

public class EquipInfoManagerActivity_ViewBinding implements Unbinder {
  private EquipInfoManagerActivity target;

  private View iconLeftView;

  @UiThread
  public EquipInfoManagerActivity_ViewBinding(EquipInfoManagerActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipInfoManagerActivity_ViewBinding(final EquipInfoManagerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // it is not.
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.warn_red_dot = Utils.findRequiredViewAsType(source, R.id.warn_red_dot, "field 'warn_red_dot'", ImageView.class);
    target.site_introduction_indicator = Utils.findRequiredViewAsType(source, R.id.site_introduction_indicator, "field 'site_introduction_indicator'", TabPageIndicator.class);
    target.site_introduction_viewPager = Utils.findRequiredViewAsType(source, R.id.site_introduction_viewPager, "field 'site_introduction_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipInfoManagerActivity target = this.target;
    // Guards against unbinding twice; target is nulled first, so the next call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.warn_red_dot = null;
    target.site_introduction_indicator = null;
    target.site_introduction_viewPager = null;

    // Removing the listener drops the anonymous class's hold on the old target.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
