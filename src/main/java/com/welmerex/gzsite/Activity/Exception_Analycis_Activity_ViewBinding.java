/*
 * Connects Exception_Analycis_Activity's title bar, a PieChart and a date range picker. Six views
 * become activity fields. The two time texts and the select-date button get debouncing listeners
 * that pass the clicked view to target.onClick. unbind clears the six fields, then detaches the
 * three listeners through the private references kept here, and can run only once.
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

import com.github.mikephil.charting.charts.PieChart;
import com.welmerex.gzsite.R;

public class Exception_Analycis_Activity_ViewBinding implements Unbinder {
  private Exception_Analycis_Activity target;

  /**
   * These three fields exist only so unbind can reach the click sources again.
   */
  private View tvTimeStartView;

  private View tvTimeEndView;

  private View selectDateBtnView;

  @UiThread
  public Exception_Analycis_Activity_ViewBinding(Exception_Analycis_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Exception_Analycis_Activity_ViewBinding(final Exception_Analycis_Activity target, View source) {
    this.target = target;

    View view;
    // icon_left is bound here as a field only; this binding attaches no listener to it.
    target.icon_left = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'icon_left'", ImageView.class);
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    // PieChart comes from the MPAndroidChart library. The cast throws IllegalStateException if the
    // view under worker_chart is of another type.
    target.worker_chart = Utils.findRequiredViewAsType(source, R.id.worker_chart, "field 'worker_chart'", PieChart.class);
    // The start and end time texts are both displayed fields and click sources. Each is fetched
    // once, cast for the field, and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tv_time_start' and method 'onClick'");
    target.tv_time_start = Utils.castView(view, R.id.tv_time_start, "field 'tv_time_start'", TextView.class);
    tvTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tv_time_end' and method 'onClick'");
    target.tv_time_end = Utils.castView(view, R.id.tv_time_end, "field 'tv_time_end'", TextView.class);
    tvTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button is click-only, so nothing is stored on the activity for it.
    view = Utils.findRequiredView(source, R.id.select_date_btn, "method 'onClick'");
    selectDateBtnView = view;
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
    Exception_Analycis_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.worker_chart = null;
    target.tv_time_start = null;
    target.tv_time_end = null;

    tvTimeStartView.setOnClickListener(null);
    tvTimeStartView = null;
    tvTimeEndView.setOnClickListener(null);
    tvTimeEndView = null;
    selectDateBtnView.setOnClickListener(null);
    selectDateBtnView = null;
  }
}
