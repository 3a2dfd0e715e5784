/*
 * Binds the warning list screen: the back icon, title, right icon, a RecyclerView, a NiceSpinner
 * and a SwipeRefreshLayout go into the activity's fields. Only the back icon gets a click
 * listener, and its taps go to the activity's onClick. unbind() nulls the fields and removes that
 * one listener.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

import org.angmarch.views.NiceSpinner;

/**
 * Holds the activity only between construction and unbind.
 */
public class WarnInfoActivity_ViewBinding implements Unbinder {
  private WarnInfoActivity target;

  private View iconLeftView;

  @UiThread
  public WarnInfoActivity_ViewBinding(WarnInfoActivity target) {
    // The search root is the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnInfoActivity_ViewBinding(final WarnInfoActivity target, View source) {
    this.target = target;

    View view;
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
    // The list, spinner and refresh layout get no listeners here; they are only looked up, and
    // each lookup throws if the id is absent or the view is of another class.
    target.rvWarnInfo = Utils.findRequiredViewAsType(source, R.id.rv_warn_info, "field 'rvWarnInfo'", RecyclerView.class);
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'spinnerCode'", NiceSpinner.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.warn_info_swipeLayout, "field 'prl_view'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnInfoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.rvWarnInfo = null;
    target.spinnerCode = null;
    target.prl_view = null;

    // The listener holds the activity, so removing it ends that reference.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
