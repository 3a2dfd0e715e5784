/*
 * Binds the helmet detail screen's views from a root view into the activity's fields. Clicks on
 * the back icon, the QR code text and the bind and reset buttons all go to the activity's single
 * onClick. Every lookup is required, so the layout must hold every id with the expected type.
 * unbind clears the activity's view fields, detaches the four listeners and may run only once per
 * binding.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class HelmetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which also marks the binding as
   * already cleared.
   */
  private HelmetDetailActivity target;

  /**
   * Clickable views are kept in their own fields so unbind can remove their listeners; the bind
   * and reset buttons have no activity field at all.
   */
  private View iconLeftView;

  private View textQrcodeView;

  private View btnBindView;

  private View btnResetView;

  @UiThread
  public HelmetDetailActivity_ViewBinding(HelmetDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelmetDetailActivity_ViewBinding(final HelmetDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent or the view has another
    // type.
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.spinner_code, "field 'spinnerCode'", Spinner.class);
    target.spin_team = Utils.findRequiredViewAsType(source, R.id.spin_team, "field 'spin_team'", Spinner.class);
    target.spin_personnel = Utils.findRequiredViewAsType(source, R.id.spin_personnel, "field 'spin_personnel'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.text_qrcode, "field 'text_qrcode' and method 'onClick'");
    target.text_qrcode = Utils.castView(view, R.id.text_qrcode, "field 'text_qrcode'", TextView.class);
    textQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_sn = Utils.findRequiredViewAsType(source, R.id.ed_sn, "field 'ed_sn'", TextView.class);
    // The bind button has only a click handler and no activity field, so its view lives only in
    // btnBindView.
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    btnResetView = view;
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
    HelmetDetailActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prl_view = null;
    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.spinnerCode = null;
    target.spin_team = null;
    target.spin_personnel = null;
    target.text_qrcode = null;
    target.ed_sn = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    textQrcodeView.setOnClickListener(null);
    textQrcodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
