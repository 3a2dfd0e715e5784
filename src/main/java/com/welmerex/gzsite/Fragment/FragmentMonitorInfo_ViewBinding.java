/*
 * Fills FragmentMonitorInfo's view fields from an inflated layout and routes clicks on the spray
 * button to its onClick. The constructor looks up each view by id and fails with a message naming
 * the field if the view is missing or has the wrong type. unbind nulls the fields and detaches the
 * listener, and it may run only once per binding.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.zcw.togglebutton.ToggleButton;

public class FragmentMonitorInfo_ViewBinding implements Unbinder {
  private FragmentMonitorInfo target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View monitorSprayBtnView;

  @UiThread
  public FragmentMonitorInfo_ViewBinding(final FragmentMonitorInfo target, View source) {
    this.target = target;

    View view;
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    // One lookup serves as both the field value and the click source, which is why the description
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.monitor_spray_btn, "field 'monitor_spray_btn' and method 'onClick'");
    target.monitor_spray_btn = Utils.castView(view, R.id.monitor_spray_btn, "field 'monitor_spray_btn'", TextView.class);
    monitorSprayBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toggle_spray_info = Utils.findRequiredViewAsType(source, R.id.toggle_spray_info, "field 'toggle_spray_info'", ToggleButton.class);
    target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    target.time_now = Utils.findRequiredViewAsType(source, R.id.time_now, "field 'time_now'", TextView.class);
    target.text_air_pmtpf = Utils.findRequiredViewAsType(source, R.id.text_air_pmtpf, "field 'text_air_pmtpf'", TextView.class);
    target.text_air_pmten = Utils.findRequiredViewAsType(source, R.id.text_air_pmten, "field 'text_air_pmten'", TextView.class);
    target.text_noise = Utils.findRequiredViewAsType(source, R.id.text_noise, "field 'text_noise'", TextView.class);
    target.text_temperature = Utils.findRequiredViewAsType(source, R.id.text_temperature, "field 'text_temperature'", TextView.class);
    target.text_humidity = Utils.findRequiredViewAsType(source, R.id.text_humidity, "field 'text_humidity'", TextView.class);
    target.text_wind_direction = Utils.findRequiredViewAsType(source, R.id.text_wind_direction, "field 'text_wind_direction'", TextView.class);
    target.text_wind_speed = Utils.findRequiredViewAsType(source, R.id.text_wind_speed, "field 'text_wind_speed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMonitorInfo target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prl_view = null;
    target.monitor_spray_btn = null;
    target.toggle_spray_info = null;
    target.device_name = null;
    target.time_now = null;
    target.text_air_pmtpf = null;
    target.text_air_pmten = null;
    target.text_noise = null;
    target.text_temperature = null;
    target.text_humidity = null;
    target.text_wind_direction = null;
    target.text_wind_speed = null;

    // Removing the listener drops the anonymous class, which holds a reference to the fragment.
    monitorSprayBtnView.setOnClickListener(null);
    monitorSprayBtnView = null;
  }
}
