/*
 * Looks up chart_goods_line as a LineChart and stores it in the fragment's mChart when
 * ButterKnife.bind runs in FragmentShipOperationLine.onCreateView. unbind clears that field again.
 * No listeners are attached, so nothing else needs releasing.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds the line chart of FragmentShipOperationLine.
 */
public class FragmentShipOperationLine_ViewBinding implements Unbinder {
  private FragmentShipOperationLine target;

  @UiThread
  public FragmentShipOperationLine_ViewBinding(final FragmentShipOperationLine target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_goods_line, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShipOperationLine target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
  }
}
