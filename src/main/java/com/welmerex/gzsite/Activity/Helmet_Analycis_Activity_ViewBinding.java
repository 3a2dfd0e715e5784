/*
 * Looks up the helmet analysis screen's title bar, two pie charts and company spinner from a root
 * view and stores them in the activity's fields. Debounced clicks on the back icon are forwarded
 * to the activity's onClick. unbind clears those fields and the single listener, and throws if
 * called a second time.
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
import com.github.mikephil.charting.charts.PieChart;

import org.angmarch.views.NiceSpinner;

public class Helmet_Analycis_Activity_ViewBinding implements Unbinder {
  private Helmet_Analycis_Activity target;

  private View iconLeftView;

  @UiThread
  public Helmet_Analycis_Activity_ViewBinding(Helmet_Analycis_Activity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Helmet_Analycis_Activity_ViewBinding(final Helmet_Analycis_Activity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so its view is also kept in iconLeftView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    // Both charts and the NiceSpinner must exist in the layout with these types, or construction
    // fails naming the field.
    target.mChartone = Utils.findRequiredViewAsType(source, R.id.home_chart_one, "field 'mChartone'", PieChart.class);
    target.mCharttwo = Utils.findRequiredViewAsType(source, R.id.home_chart_two, "field 'mCharttwo'", PieChart.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'mSpinner'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Helmet_Analycis_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.mChartone = null;
    target.mCharttwo = null;
    target.mSpinner = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
