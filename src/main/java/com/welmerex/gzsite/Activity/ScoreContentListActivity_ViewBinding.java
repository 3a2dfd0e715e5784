/*
 * Wires ScoreContentListActivity's views to its fields once its layout is in place. The back icon,
 * title text, list and swipe layout are looked up by id under a root view. Taps on the back icon
 * go through a debouncing listener to target.onClick. unbind() undoes every binding and can run
 * only once.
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

public class ScoreContentListActivity_ViewBinding implements Unbinder {
  private ScoreContentListActivity target;

  /**
   * Kept only so unbind() can detach the click listener, which holds the activity through the
   * captured target.
   */
  private View iconLeftView;

  @UiThread
  public ScoreContentListActivity_ViewBinding(ScoreContentListActivity target) {
    // Searching from the decor view works only after setContentView has run; before that, the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreContentListActivity_ViewBinding(final ScoreContentListActivity target, View source) {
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
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreContentListActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.mRvContent = null;
    target.mSwipe = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
