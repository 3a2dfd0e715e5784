/*
 * Wires FragmentShipArravlHistory to its views. A list, three spinners and a swipe-refresh layout
 * are only stored on the fragment. The start and end date views are stored and clickable, and
 * three more views are only clickable. Every click passes through its own debounced listener.
 * unbind may be called once and clears the seven fragment fields and the five listeners.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

import org.angmarch.views.NiceSpinner;

/**
 * Binds the filter, date and list views of FragmentShipArravlHistory (layout
 * fragment_ship_arrival_history) and routes the two dates, the reset button and the two clear
 * icons to its onClick.
 */
public class FragmentShipArravlHistory_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding is already released.
   */
  private FragmentShipArravlHistory target;

  private View textStartTimeView;

  private View textEndTimeView;

  private View selectDateBtnView;

  /**
   * The two calendar icons, like the select button, are held only so unbind can detach their
   * listeners.
   */
  private View imgCalStartView;

  private View imgCalEndView;

  @UiThread
  public FragmentShipArravlHistory_ViewBinding(final FragmentShipArravlHistory target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.ship_list_view, "field 'mRvList'", RecyclerView.class);
    // The cast checks against org.angmarch's NiceSpinner, so a layout using another spinner class
    // fails here at bind time.
    target.mSpineWharf = Utils.findRequiredViewAsType(source, R.id.nice_spinner_wharf, "field 'mSpineWharf'", NiceSpinner.class);
    target.mSpinnerType = Utils.findRequiredViewAsType(source, R.id.nice_spinner_type, "field 'mSpinnerType'", NiceSpinner.class);
    target.mSpinnerCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'mSpinnerCode'", NiceSpinner.class);
    // The start date view is fetched once and used twice: cast to TextView for mStartDate and kept
    // untyped for its listener.
    view = Utils.findRequiredView(source, R.id.text_start_time, "field 'mStartDate' and method 'onClick'");
    target.mStartDate = Utils.castView(view, R.id.text_start_time, "field 'mStartDate'", TextView.class);
    textStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end_time, "field 'mEndDate' and method 'onClick'");
    target.mEndDate = Utils.castView(view, R.id.text_end_time, "field 'mEndDate'", TextView.class);
    textEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Any lookup that throws leaves the fields bound before it already set on the fragment.
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.select_date_btn, "method 'onClick'");
    selectDateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cal_start, "method 'onClick'");
    imgCalStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cal_end, "method 'onClick'");
    imgCalEndView = view;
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
    FragmentShipArravlHistory target = this.target;
    // Throws on a repeated call instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSpineWharf = null;
    target.mSpinnerType = null;
    target.mSpinnerCode = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mSwipe = null;

    // Each listener captured target, so removing them lets the fragment be freed even while the
    // views remain.
    textStartTimeView.setOnClickListener(null);
    textStartTimeView = null;
    textEndTimeView.setOnClickListener(null);
    textEndTimeView = null;
    selectDateBtnView.setOnClickListener(null);
    selectDateBtnView = null;
    imgCalStartView.setOnClickListener(null);
    imgCalStartView = null;
    imgCalEndView.setOnClickListener(null);
    imgCalEndView = null;
  }
}
