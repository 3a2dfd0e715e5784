/*
 * Binds the activity's views by id to its fields and forwards debounced clicks on the back icon to
 * the activity's onClick; unbind clears those fields and the click listener.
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

public class EmergencyResultActivity_ViewBinding implements Unbinder {
  private EmergencyResultActivity target;

  private View iconLeftView;

  @UiThread
  public EmergencyResultActivity_ViewBinding(EmergencyResultActivity target) {
    // Uses the window's decor view as the root for every lookup by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyResultActivity_ViewBinding(final EmergencyResultActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, with a
    // message that names the field.
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    // Keeps the back icon so unbind can remove its click listener.
    iconLeftView = view;
    // Butter Knife's debouncing listener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'mSpinner'", NiceSpinner.class);
    target.rv_frag_my_receiver = Utils.findRequiredViewAsType(source, R.id.rv_frag_my_receiver, "field 'rv_frag_my_receiver'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyResultActivity target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prl_view = null;
    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.mSpinner = null;
    target.rv_frag_my_receiver = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
