/*
 * Links an AboutDetailsActivity to the views in its layout, then undoes that link. The constructor
 * looks up each required view by id, stores it in the activity's fields and routes taps on the
 * left icon to the activity's onClick. unbind clears those fields and the listener, and it may run
 * only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class AboutDetailsActivity_ViewBinding implements Unbinder {
  private AboutDetailsActivity target;

  private View iconLeftView;

  @UiThread
  public AboutDetailsActivity_ViewBinding(AboutDetailsActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutDetailsActivity_ViewBinding(final AboutDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method, and it is used in the error raised when no
    // view has this id.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    iconLeftView = view;
    // The debouncing listener drops taps that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.about_details_web = Utils.findRequiredViewAsType(source, R.id.about_details_web, "field 'about_details_web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutDetailsActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.about_details_web = null;

    // Removing the listener frees the anonymous class's reference to the activity.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
