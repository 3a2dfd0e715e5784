/*
 * Butter Knife binding that finds the warning list and both date labels in the layout and stores
 * them in the fragment's fields. Three other views, the start and end time layouts and the query
 * button, get click listeners that all forward to the fragment's single onClick, which must tell
 * them apart by view id. unbind nulls the fields and removes those three listeners; it may run
 * only once.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class FragmentWorkerDetailsAbnormal_ViewBinding implements Unbinder {
  private FragmentWorkerDetailsAbnormal target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners; the fragment has
   * no field for them.
   */
  private View layoutStartTimeView;

  private View layoutEndTimeView;

  private View selectDateBtnView;

  @UiThread
  public FragmentWorkerDetailsAbnormal_ViewBinding(final FragmentWorkerDetailsAbnormal target, View source) {
    this.target = target;

    View view;
    target.rv_warn = Utils.findRequiredViewAsType(source, R.id.rv_warn, "field 'rv_warn'", RecyclerView.class);
    target.text_start_time = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'text_start_time'", TextView.class);
    target.text_end_time = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'text_end_time'", TextView.class);
    // The click goes on the enclosing start time layout, not on the text view, so a tap anywhere
    // in that row counts.
    view = Utils.findRequiredView(source, R.id.layout_start_time, "method 'onClick'");
    layoutStartTimeView = view;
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
    // The query button shares the same onClick as the two date rows.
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
    FragmentWorkerDetailsAbnormal target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_warn = null;
    target.text_start_time = null;
    target.text_end_time = null;

    // Each listener is removed before its view reference is dropped, so no view keeps a reference
    // to the fragment.
    layoutStartTimeView.setOnClickListener(null);
    layoutStartTimeView = null;
    layoutEndTimeView.setOnClickListener(null);
    layoutEndTimeView = null;
    selectDateBtnView.setOnClickListener(null);
    selectDateBtnView = null;
  }
}
