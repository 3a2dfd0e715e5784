/*
 * Binds Worker_Condition_Activity to its layout: it looks up fifteen required views by id and
 * stores them in the activity's fields. It also attaches debounced listeners to six clickable
 * views, and each listener forwards to the activity's onClick, which switches on the view id. The
 * six clickable views are kept here only so that unbind can detach their listeners. unbind nulls
 * every bound field and may run only once.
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
import com.github.mikephil.charting.charts.HorizontalBarChart;

public class Worker_Condition_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call then throws.
   */
  private Worker_Condition_Activity target;

  private View view2131296947;

  private View view2131296913;

  private View view2131296967;

  private View view2131296944;

  private View view2131296923;

  private View view2131297395;

  @UiThread
  public Worker_Condition_Activity_ViewBinding(Worker_Condition_Activity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Worker_Condition_Activity_ViewBinding(final Worker_Condition_Activity target, View source) {
    this.target = target;

    View view;
    // Unlike the worker-info binding, icon_left gets no listener here, so its clicks do not reach
    // onClick.
    target.icon_left = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'icon_left'", ImageView.class);
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.text_noise_tsp = Utils.findRequiredViewAsType(source, R.id.text_noise_tsp, "field 'text_noise_tsp'", TextView.class);
    target.tv_onwork = Utils.findRequiredViewAsType(source, R.id.tv_onwork, "field 'tv_onwork'", TextView.class);
    target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
    target.tv_aver_time = Utils.findRequiredViewAsType(source, R.id.tv_aver_time, "field 'tv_aver_time'", TextView.class);
    // The field name differs from its id, so chart_statistics is bound to chart_worker_statistics.
    target.chart_statistics = Utils.findRequiredViewAsType(source, R.id.chart_worker_statistics, "field 'chart_statistics'", HorizontalBarChart.class);
    target.chart_two = Utils.findRequiredViewAsType(source, R.id.chart_two, "field 'chart_two'", HorizontalBarChart.class);
    target.chart_three = Utils.findRequiredViewAsType(source, R.id.chart_three, "field 'chart_three'", HorizontalBarChart.class);
    target.icon_sum_time = Utils.findRequiredViewAsType(source, R.id.icon_sum_time, "field 'icon_sum_time'", ImageView.class);
    target.icon_attendance = Utils.findRequiredViewAsType(source, R.id.icon_attendance, "field 'icon_attendance'", ImageView.class);
    target.icon_working_hours = Utils.findRequiredViewAsType(source, R.id.icon_working_hours, "field 'icon_working_hours'", ImageView.class);
    target.text_start_time = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'text_start_time'", TextView.class);
    target.text_end_time = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'text_end_time'", TextView.class);
    // The layout rows are not stored on the activity; the private fields hold them for unbind. The
    // string "method 'onClick'" goes into the exception thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_sum_time, "method 'onClick'");
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_attendance, "method 'onClick'");
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_working_hours, "method 'onClick'");
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_start_time, "method 'onClick'");
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "method 'onClick'");
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view starts the attendance query through onClick.
    view = Utils.findRequiredView(source, R.id.select_date_btn, "method 'onClick'");
    view2131297395 = view;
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
    Worker_Condition_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the activity object may still exist.
    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.text_noise_tsp = null;
    target.tv_onwork = null;
    target.tv_work_time = null;
    target.tv_aver_time = null;
    target.chart_statistics = null;
    target.chart_two = null;
    target.chart_three = null;
    target.icon_sum_time = null;
    target.icon_attendance = null;
    target.icon_working_hours = null;
    target.text_start_time = null;
    target.text_end_time = null;

    // Clearing each listener removes its reference to the activity.
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
  }
}
