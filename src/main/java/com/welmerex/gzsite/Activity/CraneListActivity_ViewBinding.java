/*
 * Binds CraneListActivity's annotated view fields to views found by id and routes clicks on the
 * back icon to the activity's onClick. The constructor fills every field. unbind() clears them and
 * removes the click listener, and it may run only once.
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

public class CraneListActivity_ViewBinding implements Unbinder {
  private CraneListActivity target;

  /**
   * Keeps the back-icon view so unbind() can remove its click listener after the activity's field
   * has been cleared.
   */
  private View view2131296770;

  @UiThread
  public CraneListActivity_ViewBinding(CraneListActivity target) {
    // Binding to an activity alone uses its window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CraneListActivity_ViewBinding(final CraneListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no icon_left. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    view2131296770 = view;
    // DebouncingOnClickListener forwards the click to target.onClick, which finishes the activity
    // when the id is icon_left.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.crane_swipeLayout = Utils.findRequiredViewAsType(source, R.id.crane_swipeLayout, "field 'crane_swipeLayout'", SwipeRefreshLayout.class);
    target.rv_crane = Utils.findRequiredViewAsType(source, R.id.rv_crane, "field 'rv_crane'", RecyclerView.class);
    target.linear_two = Utils.findRequiredViewAsType(source, R.id.linear_two, "field 'linear_two'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CraneListActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.crane_swipeLayout = null;
    target.rv_crane = null;
    target.linear_two = null;

    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
