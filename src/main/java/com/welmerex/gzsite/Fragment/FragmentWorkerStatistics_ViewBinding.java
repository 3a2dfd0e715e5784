/*
 * Connects FragmentWorkerStatistics to its inflated layout. The constructor finds each annotated
 * view by id, checks its type and stores it in the fragment's field, then routes clicks on the two
 * date rows and the query button to the fragment's onClick. unbind undoes all of this in one call
 * and can succeed only once.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.github.mikephil.charting.charts.BarChart;

import org.angmarch.views.NiceSpinner;

/**
 * Holds the target and the three clickable views so that unbind can detach their listeners later.
 */
public class FragmentWorkerStatistics_ViewBinding implements Unbinder {
  private FragmentWorkerStatistics target;

  private View layoutStartTimeView;
  private View layoutEndTimeView;
  private View selectDateBtnView;

  @UiThread
  public FragmentWorkerStatistics_ViewBinding(final FragmentWorkerStatistics target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name goes into that error message.
    target.text_noise_tsp = Utils.findRequiredViewAsType(source, R.id.text_noise_tsp, "field 'text_noise_tsp'", TextView.class);
    target.tv_onwork = Utils.findRequiredViewAsType(source, R.id.tv_onwork, "field 'tv_onwork'", TextView.class);
    target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
    target.tv_aver_time = Utils.findRequiredViewAsType(source, R.id.tv_aver_time, "field 'tv_aver_time'", TextView.class);
    target.chart_statistics = Utils.findRequiredViewAsType(source, R.id.chart_worker_statistics, "field 'chart_statistics'", BarChart.class);
    target.chart_two = Utils.findRequiredViewAsType(source, R.id.chart_two, "field 'chart_two'", BarChart.class);
    target.chart_three = Utils.findRequiredViewAsType(source, R.id.chart_three, "field 'chart_three'", BarChart.class);
    target.icon_sum_time = Utils.findRequiredViewAsType(source, R.id.icon_sum_time, "field 'icon_sum_time'", ImageView.class);
    target.icon_attendance = Utils.findRequiredViewAsType(source, R.id.icon_attendance, "field 'icon_attendance'", ImageView.class);
    target.icon_working_hours = Utils.findRequiredViewAsType(source, R.id.icon_working_hours, "field 'icon_working_hours'", ImageView.class);
    target.text_start_time = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'text_start_time'", TextView.class);
    target.text_end_time = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'text_end_time'", TextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'mSpinner'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.layout_start_time, "method 'onClick'");
    layoutStartTimeView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "method 'onClick'");
    layoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    FragmentWorkerStatistics target = this.target;
    // target is nulled just after this check, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mSpinner = null;

    // Removing the listeners means these views no longer hold a reference back to the fragment
    // through the click handlers.
    layoutStartTimeView.setOnClickListener(null);
    layoutStartTimeView = null;
    layoutEndTimeView.setOnClickListener(null);
    layoutEndTimeView = null;
    selectDateBtnView.setOnClickListener(null);
    selectDateBtnView = null;
  }
}
