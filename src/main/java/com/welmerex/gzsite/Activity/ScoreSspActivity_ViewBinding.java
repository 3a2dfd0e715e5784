/*
 * Wires ScoreSspActivity's views to its fields: the title text, back and right icons, list, swipe
 * layout and a NiceSpinner for codes. Only the back icon sends taps on to target.onClick, through
 * a debouncing listener. When only the activity is given, lookups search its decor view, so the
 * layout must already be set. A missing id or a wrong type throws while binding. unbind() nulls
 * every field and the listener, and throws if run again.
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

public class ScoreSspActivity_ViewBinding implements Unbinder {
  private ScoreSspActivity target;

  /**
   * Held so unbind() can remove the listener that keeps a reference to the activity.
   */
  private View iconLeftView;

  @UiThread
  public ScoreSspActivity_ViewBinding(ScoreSspActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreSspActivity_ViewBinding(final ScoreSspActivity target, View source) {
    this.target = target;

    View view;
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mSpinnerCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'mSpinnerCode'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreSspActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_context = null;
    target.icon_left = null;
    target.icon_right = null;
    target.mRvList = null;
    target.mSwipe = null;
    // Clearing the fields leaves the activity pointing at none of the views it was bound to.
    target.mSpinnerCode = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
