/*
 * Connects DoTaskWorkerActivity's annotated fields to the views in its layout. It also routes
 * clicks on the back icon, the right title text and the search button to the activity's onClick.
 * The one-argument constructor binds against the window's decor view. The two-argument one looks
 * up each required view by id, casts it to the field's type, and keeps the clickable views so that
 * unbind can detach their listeners. unbind may run only once: it nulls the target's fields,
 * removes the three listeners and drops its own references, and a second call throws.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoTaskWorkerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private DoTaskWorkerActivity target;

  private View iconLeftView;

  private View textRightView;

  private View searchSsView;

  @UiThread
  public DoTaskWorkerActivity_ViewBinding(DoTaskWorkerActivity target) {
    // Lookups search the decor view, so the content view must already be set, or a required id is
    // not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoTaskWorkerActivity_ViewBinding(final DoTaskWorkerActivity target, View source) {
    this.target = target;

    View view;
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SmartRefreshLayout.class);
    target.worker_search_editText = Utils.findRequiredViewAsType(source, R.id.worker_search_editText, "field 'worker_search_editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener drops rapid repeat clicks and then passes the clicked view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onClick'");
    target.text_right = Utils.castView(view, R.id.text_right, "field 'text_right'", TextView.class);
    textRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_do_task = Utils.findRequiredViewAsType(source, R.id.rv_do_task, "field 'rv_do_task'", RecyclerView.class);
    // The search button has no field, so only its view is kept, for removing the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.search_ss, "method 'onClick'");
    searchSsView = view;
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
    DoTaskWorkerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prl_view = null;
    target.worker_search_editText = null;
    target.icon_left = null;
    target.text_context = null;
    target.text_right = null;
    target.rv_do_task = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    textRightView.setOnClickListener(null);
    textRightView = null;
    searchSsView.setOnClickListener(null);
    searchSsView = null;
  }
}
