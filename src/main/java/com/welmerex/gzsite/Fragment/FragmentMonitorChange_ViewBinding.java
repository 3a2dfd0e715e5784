/*
 * Connects FragmentMonitorChange to its layout: the constructor finds the refresh layout, both tab
 * labels and the chart by id, stores them in the fragment's fields, and routes clicks on both
 * labels to the fragment's onClick through debouncing listeners. unbind reverses this, nulling the
 * fragment's fields and removing both click listeners. The two view fields keep the clicked views
 * only so that their listeners can be removed.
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
import com.github.mikephil.charting.charts.LineChart;

public class FragmentMonitorChange_ViewBinding implements Unbinder {
  private FragmentMonitorChange target;

  private View view2131296517;

  private View view2131296516;

  @UiThread
  public FragmentMonitorChange_ViewBinding(final FragmentMonitorChange target, View source) {
    this.target = target;

    // The findRequired lookups throw if a view is missing from the layout or has the wrong type,
    // so a layout mismatch fails here rather than later.
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.change_spray, "field 'change_spray' and method 'onClick'");
    target.change_spray = Utils.castView(view, R.id.change_spray, "field 'change_spray'", TextView.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_noise, "field 'change_noise' and method 'onClick'");
    target.change_noise = Utils.castView(view, R.id.change_noise, "field 'change_noise'", TextView.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.chart_change = Utils.findRequiredViewAsType(source, R.id.chart_change, "field 'chart_change'", LineChart.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FragmentMonitorChange target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prl_view = null;
    target.change_spray = null;
    target.change_noise = null;
    target.chart_change = null;

    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
  }
}
