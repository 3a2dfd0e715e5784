/*
 * Connects LoginActivity's sign-in form. et_authCode and et_user are stored as TextView fields and
 * get_verifycode as a Button. The verify button and bt_login pass clicks to target.onClick through
 * debouncing listeners. unbind clears the three fields and both listeners, and can run only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View getVerifyView;

  private View btLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_authCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'et_authCode'", TextView.class);
    target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", TextView.class);
    // The view id is get_verify, but the activity field is get_verifycode. The description names
    // the field, so a lookup failure mentions get_verifycode.
    view = Utils.findRequiredView(source, R.id.get_verify, "field 'get_verifycode' and method 'onClick'");
    target.get_verifycode = Utils.castView(view, R.id.get_verify, "field 'get_verifycode'", Button.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_login is click-only, so btLoginView is the only reference unbind can use to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    btLoginView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_authCode = null;
    target.et_user = null;
    target.get_verifycode = null;

    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
