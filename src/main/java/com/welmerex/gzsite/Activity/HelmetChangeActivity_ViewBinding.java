/*
 * Connects HelmetChangeActivity's form. The title text, both icons, text_qrcode and the ed_sn
 * EditText are stored on the activity. The back icon, text_qrcode and btn_unbind get debouncing
 * listeners that pass the clicked view to target.onClick. unbind nulls the five fields, detaches
 * the three listeners, and throws if called twice.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class HelmetChangeActivity_ViewBinding implements Unbinder {
  private HelmetChangeActivity target;

  private View iconLeftView;

  /**
   * text_qrcode is both a field and a click source. This untyped copy is what unbind uses to clear
   * its listener.
   */
  private View textQrcodeView;

  private View btnUnbindView;

  @UiThread
  public HelmetChangeActivity_ViewBinding(HelmetChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelmetChangeActivity_ViewBinding(final HelmetChangeActivity target, View source) {
    this.target = target;

    View view;
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_qrcode, "field 'text_qrcode' and method 'onClick'");
    target.text_qrcode = Utils.castView(view, R.id.text_qrcode, "field 'text_qrcode'", TextView.class);
    textQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_sn = Utils.findRequiredViewAsType(source, R.id.ed_sn, "field 'ed_sn'", EditText.class);
    // A tap on btn_unbind goes to target.onClick like the other clicks; it does not call this
    // class's unbind.
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'onClick'");
    btnUnbindView = view;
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
    HelmetChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_context = null;
    target.icon_left = null;
    target.icon_right = null;
    target.text_qrcode = null;
    target.ed_sn = null;

    // Removal is needed because each listener captured the constructor's target parameter, which
    // clearing this.target does not affect.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    textQrcodeView.setOnClickListener(null);
    textQrcodeView = null;
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
  }
}
