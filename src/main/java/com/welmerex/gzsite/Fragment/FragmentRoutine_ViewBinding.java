/*
 * Connects FragmentRoutine's annotated fields to views in its layout, and routes clicks on both
 * date labels and the screen button to its onClick. The constructor looks up each view by id and
 * fails when a required one is missing. It keeps the three clickable views so unbind can detach
 * their listeners. unbind can run once; a second call throws.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.github.mikephil.charting.charts.LineChart;

import org.angmarch.views.NiceSpinner;

public class FragmentRoutine_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private FragmentRoutine target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View view2131297080;

  private View view2131297072;

  private View view2131296415;

  @UiThread
  public FragmentRoutine_ViewBinding(final FragmentRoutine target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nice_start_time, "field 'nicePreTime' and method 'onClick'");
    target.nicePreTime = Utils.castView(view, R.id.nice_start_time, "field 'nicePreTime'", TextView.class);
    view2131297080 = view;
    // The debouncing listener collapses clicks that arrive together before passing one on to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nice_end_time, "field 'niceTime' and method 'onClick'");
    target.niceTime = Utils.castView(view, R.id.nice_end_time, "field 'niceTime'", TextView.class);
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.niceSpinnerCount = Utils.findRequiredViewAsType(source, R.id.nice_spinner_count, "field 'niceSpinnerCount'", NiceSpinner.class);
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'spinnerCode'", NiceSpinner.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    // The screen button has no field in the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.btn_screen, "method 'onClick'");
    view2131296415 = view;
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
    FragmentRoutine target = this.target;
    // Guards against a second unbind, since the field references below are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicePreTime = null;
    target.niceTime = null;
    target.niceSpinnerCount = null;
    target.spinnerCode = null;
    target.mLineChart = null;

    // Removing listeners drops each view's reference back to the fragment through the click
    // handlers.
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}
