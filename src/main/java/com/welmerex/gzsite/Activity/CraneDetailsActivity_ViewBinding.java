/*
 * Connects CraneDetailsActivity's fields to views in a layout tree and later undoes that link. The
 * constructor looks up each id under a root view, casts it to the field's type and assigns it
 * straight into the activity's fields. It also gives icon_left a debounced click listener that
 * forwards to target.onClick. unbind nulls every field, detaches that listener and throws if it is
 * called a second time.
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

public class CraneDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CraneDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View iconLeftView;

  @UiThread
  public CraneDetailsActivity_ViewBinding(CraneDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CraneDetailsActivity_ViewBinding(final CraneDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException using this description when the id is absent;
    // the text names both the field and the method because this view serves both.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap calls onClick, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a missing id or a view of
    // another widget type raises an error naming the field.
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.crane_address = Utils.findRequiredViewAsType(source, R.id.crane_address, "field 'crane_address'", TextView.class);
    target.cancel_id = Utils.findRequiredViewAsType(source, R.id.cancel_id, "field 'cancel_id'", TextView.class);
    target.sign_pmtpf = Utils.findRequiredViewAsType(source, R.id.sign_pmtpf, "field 'sign_pmtpf'", TextView.class);
    target.text_crane_worker = Utils.findRequiredViewAsType(source, R.id.text_crane_worker, "field 'text_crane_worker'", TextView.class);
    target.text_crane_phone = Utils.findRequiredViewAsType(source, R.id.text_crane_phone, "field 'text_crane_phone'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.text_overload_times = Utils.findRequiredViewAsType(source, R.id.text_overload_times, "field 'text_overload_times'", TextView.class);
    target.text_collisions_times = Utils.findRequiredViewAsType(source, R.id.text_collisions_times, "field 'text_collisions_times'", TextView.class);
    target.text_load_now = Utils.findRequiredViewAsType(source, R.id.text_load_now, "field 'text_load_now'", TextView.class);
    target.text_load_sum = Utils.findRequiredViewAsType(source, R.id.text_load_sum, "field 'text_load_sum'", TextView.class);
    target.load_below = Utils.findRequiredViewAsType(source, R.id.load_below, "field 'load_below'", TextView.class);
    target.text_moment_now = Utils.findRequiredViewAsType(source, R.id.text_moment_now, "field 'text_moment_now'", TextView.class);
    target.text_moment_sum = Utils.findRequiredViewAsType(source, R.id.text_moment_sum, "field 'text_moment_sum'", TextView.class);
    target.moment_below = Utils.findRequiredViewAsType(source, R.id.moment_below, "field 'moment_below'", TextView.class);
    target.text_range_now = Utils.findRequiredViewAsType(source, R.id.text_range_now, "field 'text_range_now'", TextView.class);
    target.text_range_sum = Utils.findRequiredViewAsType(source, R.id.text_range_sum, "field 'text_range_sum'", TextView.class);
    target.range_below = Utils.findRequiredViewAsType(source, R.id.range_below, "field 'range_below'", TextView.class);
    target.text_height_now = Utils.findRequiredViewAsType(source, R.id.text_height_now, "field 'text_height_now'", TextView.class);
    target.text_height_sum = Utils.findRequiredViewAsType(source, R.id.text_height_sum, "field 'text_height_sum'", TextView.class);
    target.height_below = Utils.findRequiredViewAsType(source, R.id.height_below, "field 'height_below'", TextView.class);
    target.text_rotate_now = Utils.findRequiredViewAsType(source, R.id.text_rotate_now, "field 'text_rotate_now'", TextView.class);
    target.text_rotate_sum = Utils.findRequiredViewAsType(source, R.id.text_rotate_sum, "field 'text_rotate_sum'", TextView.class);
    target.rotate_below = Utils.findRequiredViewAsType(source, R.id.rotate_below, "field 'rotate_below'", TextView.class);
    target.wind_speed = Utils.findRequiredViewAsType(source, R.id.wind_speed, "field 'wind_speed'", TextView.class);
    target.tilt_state = Utils.findRequiredViewAsType(source, R.id.tilt_state, "field 'tilt_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CraneDetailsActivity target = this.target;
    // A second call finds target already null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.crane_address = null;
    target.cancel_id = null;
    target.sign_pmtpf = null;
    target.text_crane_worker = null;
    target.text_crane_phone = null;
    target.start_time = null;
    target.text_overload_times = null;
    target.text_collisions_times = null;
    target.text_load_now = null;
    target.text_load_sum = null;
    target.load_below = null;
    target.text_moment_now = null;
    target.text_moment_sum = null;
    target.moment_below = null;
    target.text_range_now = null;
    target.text_range_sum = null;
    target.range_below = null;
    target.text_height_now = null;
    target.text_height_sum = null;
    target.height_below = null;
    target.text_rotate_now = null;
    target.text_rotate_sum = null;
    target.rotate_below = null;
    target.wind_speed = null;
    target.tilt_state = null;

    // Removing the listener leaves the view with no reference back to the activity through this
    // binding.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
