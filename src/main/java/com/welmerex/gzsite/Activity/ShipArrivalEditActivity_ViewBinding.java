/*
 * Looks up the edit screen's title, ship, mobile, date and type views inside a root view and
 * stores them in the activity's fields. Taps on five of these views go to the activity's single
 * onClick, which can tell them apart only by the view passed in. The constructor has to run after
 * the activity's content is set, because every lookup is required and fails otherwise. unbind()
 * undoes the work once: it nulls the activity's fields, then removes each listener and drops each
 * kept view.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

/**
 * Binds the views of ShipArrivalEditActivity (layout
 * activity_ship_prerecord) and routes the back icon, the two dates, the ship row and the submit
 * button to its onClick. unbind() reverses each step.
 */
public class ShipArrivalEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so it also shows whether the binding is
   * still live.
   */
  private ShipArrivalEditActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the four view fields
   * below.
   */
  private View iconLeftView;

  private View textStartTimeView;

  private View textEndTimeView;

  private View layoutShipView;

  private View btSelectView;

  @UiThread
  public ShipArrivalEditActivity_ViewBinding(ShipArrivalEditActivity target) {
    // With the decor view as the root, the lookups search everything in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipArrivalEditActivity_ViewBinding(final ShipArrivalEditActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // missing, and castView also throws when the view is of another class.
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // Debounced: a second tap that arrives before the main thread has handled the first is
    // dropped, so a double tap on the back icon calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.mTxtShip = Utils.findRequiredViewAsType(source, R.id.txt_ship, "field 'mTxtShip'", TextView.class);
    target.mTxtMobile = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'mTxtMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_start_time, "field 'mTxtStartTime' and method 'onClick'");
    target.mTxtStartTime = Utils.castView(view, R.id.text_start_time, "field 'mTxtStartTime'", TextView.class);
    textStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end_time, "field 'mTxtEndTime' and method 'onClick'");
    target.mTxtEndTime = Utils.castView(view, R.id.text_end_time, "field 'mTxtEndTime'", TextView.class);
    textEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSpinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'mSpinnerType'", Spinner.class);
    // The ship row and the submit button get a listener but no activity field, so the activity
    // sees them only as the argument to onClick.
    view = Utils.findRequiredView(source, R.id.layout_ship, "method 'onClick'");
    layoutShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_select, "method 'onClick'");
    btSelectView = view;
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
    ShipArrivalEditActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_right = null;
    target.icon_left = null;
    target.text_context = null;
    target.mTxtShip = null;
    target.mTxtMobile = null;
    target.mTxtStartTime = null;
    target.mTxtEndTime = null;
    target.mSpinnerType = null;

    // Each listener captures the activity, so each one has to be removed; otherwise the views
    // would keep the activity reachable after unbind.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    textStartTimeView.setOnClickListener(null);
    textStartTimeView = null;
    textEndTimeView.setOnClickListener(null);
    textEndTimeView = null;
    layoutShipView.setOnClickListener(null);
    layoutShipView = null;
    btSelectView.setOnClickListener(null);
    btSelectView = null;
  }
}
