/*
 * Looks up the views of an EnvEquipmentListActivity by resource id, stores them in its fields and
 * sends taps on the left icon to its onClick; unbind later nulls those fields and detaches the
 * listener. The one-argument constructor searches the activity's window decor view, so it only
 * works once the activity's content view is in place. Every lookup is required, so a layout
 * missing any of these ids, or holding a view of another type, fails during construction.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

import org.angmarch.views.NiceSpinner;

public class EnvEquipmentListActivity_ViewBinding implements Unbinder {
  private EnvEquipmentListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View iconLeftView;

  @UiThread
  public EnvEquipmentListActivity_ViewBinding(EnvEquipmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvEquipmentListActivity_ViewBinding(final EnvEquipmentListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view gives a
    // readable error that points at both.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // Debounced, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'mSpinner'", NiceSpinner.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.receiverOne = Utils.findRequiredViewAsType(source, R.id.receiver_one, "field 'receiverOne'", RecyclerView.class);
    target.linear_one = Utils.findRequiredViewAsType(source, R.id.linear_one, "field 'linear_one'", LinearLayout.class);
    target.linear_two = Utils.findRequiredViewAsType(source, R.id.linear_two, "field 'linear_two'", LinearLayout.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvEquipmentListActivity target = this.target;
    // A second unbind throws here, because the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.mSpinner = null;
    target.mLayoutContent = null;
    target.receiverOne = null;
    target.linear_one = null;
    target.linear_two = null;
    target.prl_view = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
