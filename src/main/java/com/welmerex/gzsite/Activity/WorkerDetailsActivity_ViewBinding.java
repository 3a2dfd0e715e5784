/*
 * Binds WorkerDetailsActivity's views to its fields and attaches a click listener to icon_left
 * only, which forwards to onClick. Lookups throw at construction if a required view is missing or
 * has the wrong type. unbind nulls every field and removes that one listener, and a second call
 * throws.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.TabPageIndicator;

import org.angmarch.views.NiceSpinner;

public class WorkerDetailsActivity_ViewBinding implements Unbinder {
  private WorkerDetailsActivity target;

  /**
   * The only view with a listener, kept so unbind can detach it.
   */
  private View view2131296770;

  @UiThread
  public WorkerDetailsActivity_ViewBinding(WorkerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerDetailsActivity_ViewBinding(final WorkerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, for use in the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    view2131296770 = view;
    // Repeated fast clicks are suppressed before the view reaches target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    // icon_right is bound without a listener, because the activity only hides it.
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.worker_details_indicator = Utils.findRequiredViewAsType(source, R.id.worker_details_indicator, "field 'worker_details_indicator'", TabPageIndicator.class);
    target.worker_details_viewPager = Utils.findRequiredViewAsType(source, R.id.worker_details_viewPager, "field 'worker_details_viewPager'", ViewPager.class);
    target.worker_info_phone = Utils.findRequiredViewAsType(source, R.id.worker_info_phone, "field 'worker_info_phone'", TextView.class);
    target.worker_info_name = Utils.findRequiredViewAsType(source, R.id.worker_info_name, "field 'worker_info_name'", TextView.class);
    target.icon_crane_head = Utils.findRequiredViewAsType(source, R.id.icon_crane_head, "field 'icon_crane_head'", ImageView.class);
    // The field mSpinner is bound to the nice_spinner_code view.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'mSpinner'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any cleanup, so a second unbind fails at the check above.
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.worker_details_indicator = null;
    target.worker_details_viewPager = null;
    target.worker_info_phone = null;
    target.worker_info_name = null;
    target.icon_crane_head = null;
    target.mSpinner = null;

    // Removing the listener drops its reference to the activity.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
