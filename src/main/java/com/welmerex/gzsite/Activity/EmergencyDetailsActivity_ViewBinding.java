/*
 * Connects EmergencyDetailsActivity's view fields to views found in a layout tree and sends clicks
 * on icon_left, icon_right and btn_report to its onClick. The three clickable views are kept in
 * fields so that unbind can detach their listeners. unbind may run only once, because a second
 * call throws.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class EmergencyDetailsActivity_ViewBinding implements Unbinder {
  private EmergencyDetailsActivity target;

  private View view2131296770;

  private View view2131296776;

  private View view2131296412;

  @UiThread
  public EmergencyDetailsActivity_ViewBinding(EmergencyDetailsActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyDetailsActivity_ViewBinding(final EmergencyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the given description if the view is missing or is not a
    // SwipeRefreshLayout.
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    // Kept so that unbind can remove the listener from this view.
    view2131296770 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_right, "field 'icon_right' and method 'onClick'");
    target.icon_right = Utils.castView(view, R.id.icon_right, "field 'icon_right'", ImageView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_frag_my_receiver = Utils.findRequiredViewAsType(source, R.id.recycler_details_View, "field 'rv_frag_my_receiver'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btn_report' and method 'onClick'");
    target.btn_report = Utils.castView(view, R.id.btn_report, "field 'btn_report'", Button.class);
    view2131296412 = view;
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
    EmergencyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call hits the check above and throws.
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbind.
    target.prl_view = null;
    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.rv_frag_my_receiver = null;
    target.btn_report = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
