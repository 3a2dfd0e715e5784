/*
 * Butter Knife binder that fills the activity's view fields from its layout and forwards back-icon
 * clicks to onClick; unbind undoes both. The one-argument constructor looks views up in the
 * window's decor view, so the content view must already be set. The back icon's view is also kept
 * in its own field, because unbind clears the activity's field and still needs the view to remove
 * its listener.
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

public class VideoHKListActivity_ViewBinding implements Unbinder {
  private VideoHKListActivity target;

  private View iconLeftView;

  @UiThread
  public VideoHKListActivity_ViewBinding(VideoHKListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoHKListActivity_ViewBinding(final VideoHKListActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener drops a click that arrives right after another before passing it to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.mTxtOnLine = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'mTxtOnLine'", TextView.class);
    target.mTxtNoLine = Utils.findRequiredViewAsType(source, R.id.txt_noline, "field 'mTxtNoLine'", TextView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHKListActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prl_view = null;
    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.mTxtOnLine = null;
    target.mTxtNoLine = null;
    target.rv_video = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
