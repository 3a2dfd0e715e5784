/*
 * Butter Knife binding that finds the pie chart view in the layout by its id and stores it in the
 * fragment's mChart field when constructed, then nulls that field when unbound. The fragment must
 * not read mChart before construction or after unbind.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Binds the pie chart of FragmentShipOperationPie.
 */
public class FragmentShipOperationPie_ViewBinding implements Unbinder {
  private FragmentShipOperationPie target;

  @UiThread
  public FragmentShipOperationPie_ViewBinding(final FragmentShipOperationPie target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_goods_pie, "field 'mChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShipOperationPie target = this.target;
    // The target is cleared on the first call, so a second unbind always throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
  }
}
