/*
 * Connects FragmentHome to its inflated layout in two steps. First, nine views (text views, a
 * swipe-refresh layout, a recycler view and a banner) are looked up by id and written straight
 * into the fragment's fields. Then twelve more views are looked up only to attach click listeners.
 * All of them forward to the fragment's single onClick, which has to tell them apart from the view
 * passed in. unbind must be called once to null the fragment's fields and detach every listener.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.welmerex.gzsite.R;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards, which is how a repeated
   * unbind is detected.
   */
  private FragmentHome target;

  /**
   * Each of these twelve fields holds a click-only view. The fragment gets no reference to these
   * views from this binding, so unbind reaches them through these fields alone.
   */
  private View fourMonitorView;

  private View layoutScoreView;

  private View tvEquipManView;

  private View thirdMonitorView;

  private View secondMonitorView;

  private View tvEmergencyView;

  private View cvMonitorView;

  private View tvCatView;

  private View tvSecurityCheckView;

  private View tvWarnView;

  private View cvShipManagementView;

  private View layoutTenView;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, findRequiredViewAsType throws an
    // IllegalStateException that names the field. The message uses the fragment's field name, not
    // the id: a missing text_surptime_start is reported as 'surptime_start'.
    target.surptime_start = Utils.findRequiredViewAsType(source, R.id.text_surptime_start, "field 'surptime_start'", TextView.class);
    target.home_weather = Utils.findRequiredViewAsType(source, R.id.home_weather, "field 'home_weather'", TextView.class);
    target.home_temperature = Utils.findRequiredViewAsType(source, R.id.home_temperature, "field 'home_temperature'", TextView.class);
    target.text_max_number = Utils.findRequiredViewAsType(source, R.id.text_max_number, "field 'text_max_number'", TextView.class);
    target.surptime_build = Utils.findRequiredViewAsType(source, R.id.text_surptime_build, "field 'surptime_build'", TextView.class);
    target.text_current_number = Utils.findRequiredViewAsType(source, R.id.text_current_number, "field 'text_current_number'", TextView.class);
    // The swipe-refresh layout, the recycler view and the banner are bound the same way; a throw
    // partway leaves the fields assigned before it set on the fragment.
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    target.mRvShore = Utils.findRequiredViewAsType(source, R.id.rv_shore, "field 'mRvShore'", RecyclerView.class);
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
    // The description mentions only the method, because no fragment field comes from this id. The
    // local variable view is reused for each lookup, so it is copied into its field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.four_monitor, "method 'onClick'");
    fourMonitorView = view;
    // The debouncing base class ignores a click that arrives while another is still being handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method with the tapped view as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_score, "method 'onClick'");
    layoutScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_equip_man, "method 'onClick'");
    tvEquipManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_monitor, "method 'onClick'");
    thirdMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_monitor, "method 'onClick'");
    secondMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_emergency, "method 'onClick'");
    tvEmergencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_monitor, "method 'onClick'");
    cvMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cat, "method 'onClick'");
    tvCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_security_check, "method 'onClick'");
    tvSecurityCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warn, "method 'onClick'");
    tvWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_ship_management, "method 'onClick'");
    cvShipManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ten, "method 'onClick'");
    layoutTenView = view;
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
    FragmentHome target = this.target;
    // A second call finds target already null and throws, so the clearing below never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be freed while the fragment lives on;
    // later use of them fails with a NullPointerException instead of touching stale views.
    target.surptime_start = null;
    target.home_weather = null;
    target.home_temperature = null;
    target.text_max_number = null;
    target.surptime_build = null;
    target.text_current_number = null;
    target.prl_view = null;
    target.mRvShore = null;
    target.home_banner = null;

    // Each listener captured the fragment, so detaching it breaks the link from the view back to
    // the fragment; the field is then nulled as well.
    fourMonitorView.setOnClickListener(null);
    fourMonitorView = null;
    layoutScoreView.setOnClickListener(null);
    layoutScoreView = null;
    tvEquipManView.setOnClickListener(null);
    tvEquipManView = null;
    thirdMonitorView.setOnClickListener(null);
    thirdMonitorView = null;
    secondMonitorView.setOnClickListener(null);
    secondMonitorView = null;
    tvEmergencyView.setOnClickListener(null);
    tvEmergencyView = null;
    cvMonitorView.setOnClickListener(null);
    cvMonitorView = null;
    tvCatView.setOnClickListener(null);
    tvCatView = null;
    tvSecurityCheckView.setOnClickListener(null);
    tvSecurityCheckView = null;
    tvWarnView.setOnClickListener(null);
    tvWarnView = null;
    cvShipManagementView.setOnClickListener(null);
    cvShipManagementView = null;
    layoutTenView.setOnClickListener(null);
    layoutTenView = null;
  }
}
