/*
 * Finds the line chart of FragmentWaterHistoryChart by id and assigns it to the fragment's field,
 * and unbind clears that field again.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.github.mikephil.charting.charts.LineChart;

public class FragmentWaterHistoryChart_ViewBinding implements Unbinder {
  private FragmentWaterHistoryChart target;

  @UiThread
  public FragmentWaterHistoryChart_ViewBinding(FragmentWaterHistoryChart target, View source) {
    this.target = target;

    // Throws if chart_water is absent or is not a LineChart.
    target.mChartWater = Utils.findRequiredViewAsType(source, R.id.chart_water, "field 'mChartWater'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWaterHistoryChart target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartWater = null;
  }
}
