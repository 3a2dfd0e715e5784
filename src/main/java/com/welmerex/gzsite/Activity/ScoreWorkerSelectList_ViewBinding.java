/*
 * Wires ScoreWorkerSelectList's title text, back icon, swipe layout and container to its fields.
 * Taps on the back icon and on text_right go to target.onClick through debouncing listeners.
 * text_right is clickable but not stored on the activity, so textRightView is the only handle
 * unbind() has for it. The constructor that takes just the activity searches its decor view, so
 * the layout must already be set. unbind() clears everything once and throws on a second call.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class ScoreWorkerSelectList_ViewBinding implements Unbinder {
  private ScoreWorkerSelectList target;

  private View iconLeftView;

  private View textRightView;

  @UiThread
  public ScoreWorkerSelectList_ViewBinding(ScoreWorkerSelectList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreWorkerSelectList_ViewBinding(final ScoreWorkerSelectList target, View source) {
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
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // The container is typed as RelativeLayout; the lookup throws if the layout uses another view
    // class for this id.
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewGroup'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_right, "method 'onClick'");
    textRightView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind()
    // removes the listener.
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
    ScoreWorkerSelectList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_context = null;
    target.icon_left = null;
    target.mSwipe = null;
    target.mViewGroup = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    textRightView.setOnClickListener(null);
    textRightView = null;
  }
}
