/*
 * Assigns FragmentSspTypeStatistics its refresh layout, code spinner, two time text views and two
 * charts. It routes clicks on the start-time, end-time and select-date views to the fragment's
 * onClick. The three clickable views are also kept in fields of this class, so unbind can remove
 * their listeners after the fragment's fields are cleared.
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
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;

import org.angmarch.views.NiceSpinner;

public class FragmentSspTypeStatistics_ViewBinding implements Unbinder {
  private FragmentSspTypeStatistics target;

  private View startTimeView;
  private View endTimeView;
  private View selectDateView;

  @UiThread
  public FragmentSspTypeStatistics_ViewBinding(final FragmentSspTypeStatistics target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then cast into the field and given the
    // click listener.
    View view;
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'spinnerCode'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.text_start_time, "field 'mTxtStartTime' and method 'onClick'");
    target.mTxtStartTime = Utils.castView(view, R.id.text_start_time, "field 'mTxtStartTime'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end_time, "field 'mTxtEndTime' and method 'onClick'");
    target.mTxtEndTime = Utils.castView(view, R.id.text_end_time, "field 'mTxtEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChartPie = Utils.findRequiredViewAsType(source, R.id.chart_pie_statistics, "field 'mChartPie'", PieChart.class);
    target.mChartBar = Utils.findRequiredViewAsType(source, R.id.chart_bar_statistics, "field 'mChartBar'", HorizontalBarChart.class);
    // This view has no field in the fragment; it is bound only to route its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.select_date_btn, "method 'onClick'");
    selectDateView = view;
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
    FragmentSspTypeStatistics target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prl_view = null;
    target.spinnerCode = null;
    target.mTxtStartTime = null;
    target.mTxtEndTime = null;
    target.mChartPie = null;
    target.mChartBar = null;

    // Listeners are removed through the views saved here, because the fragment's fields are
    // already null and the select-date view never had one.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
  }
}
