/*
 * Connects AlarmEventActivity's annotated fields to the views in its layout and routes clicks on
 * the back icon to the activity's onClick. The one-argument constructor uses the activity window's
 * decor view as the root for all lookups. unbind clears every field and the click listener and may
 * be called only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AlarmEventActivity_ViewBinding implements Unbinder {
  private AlarmEventActivity target;

  private View iconLeftView;

  @UiThread
  public AlarmEventActivity_ViewBinding(AlarmEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmEventActivity_ViewBinding(final AlarmEventActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the id is absent from the layout; the view is also kept
    // in iconLeftView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onClick, so a
    // quick double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SmartRefreshLayout.class);
    target.rv_worker_list = Utils.findRequiredViewAsType(source, R.id.rv_worker_list, "field 'rv_worker_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmEventActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.prl_view = null;
    target.rv_worker_list = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
