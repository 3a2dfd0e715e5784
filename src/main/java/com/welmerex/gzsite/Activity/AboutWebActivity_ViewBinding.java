/*
 * Binds an AboutWebActivity's header icons, title and content container to its fields, and sends
 * left-icon taps to the activity's onClick. Calling unbind reverses this by nulling the fields and
 * removing the listener. A repeat call fails, since target is cleared on the first one.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class AboutWebActivity_ViewBinding implements Unbinder {
  private AboutWebActivity target;

  private View iconLeftView;

  @UiThread
  public AboutWebActivity_ViewBinding(AboutWebActivity target) {
    // Searches the whole window through its decor view, for code that holds only the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWebActivity_ViewBinding(final AboutWebActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a descriptive error if the layout has no view with this id, instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // Debounced, so a quick double tap on the back icon calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    // The about_web container is typed as a LinearLayout; a view of another type there would fail
    // the cast check.
    target.aboutWeb = Utils.findRequiredViewAsType(source, R.id.about_web, "field 'aboutWeb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.icon_right = null;
    target.text_context = null;
    target.aboutWeb = null;

    // Detaching the listener lets the activity be collected even if the icon view outlives it.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
