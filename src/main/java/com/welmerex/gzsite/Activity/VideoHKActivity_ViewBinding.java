/*
 * Binds VideoHKActivity's annotated fields to views under a root view, throwing if a required id
 * is missing. It routes icon_left and lay_capture clicks to target.onClick through debouncing
 * listeners. unbind reverses this by clearing every field and both click listeners, and it may run
 * only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.MyJzvdStd;
import com.zcw.togglebutton.ToggleButton;

public class VideoHKActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private VideoHKActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296770;

  private View view2131296900;

  @UiThread
  public VideoHKActivity_ViewBinding(VideoHKActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoHKActivity_ViewBinding(final VideoHKActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is absent or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    view2131296770 = view;
    // The debouncing listener drops clicks that repeat in quick succession before forwarding them
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.preview_focus_add = Utils.findRequiredViewAsType(source, R.id.preview_focus_add, "field 'preview_focus_add'", RelativeLayout.class);
    target.preview_focus_dec = Utils.findRequiredViewAsType(source, R.id.preview_focus_dec, "field 'preview_focus_dec'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_capture, "field 'lay_capture' and method 'onClick'");
    target.lay_capture = Utils.castView(view, R.id.lay_capture, "field 'lay_capture'", RelativeLayout.class);
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mBtnPlay'", Button.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    target.mBtnUp = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'mBtnUp'", TextView.class);
    target.mBtnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'mBtnDown'", TextView.class);
    target.toggle_info = Utils.findRequiredViewAsType(source, R.id.toggle_info, "field 'toggle_info'", ToggleButton.class);
    target.text_definition = Utils.findRequiredViewAsType(source, R.id.text_definition, "field 'text_definition'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'videoView'", MyJzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHKActivity target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.preview_focus_add = null;
    target.preview_focus_dec = null;
    target.lay_capture = null;
    target.mBtnPlay = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnUp = null;
    target.mBtnDown = null;
    target.toggle_info = null;
    target.text_definition = null;
    target.videoView = null;

    // Listeners are detached so the views no longer call back into the released activity.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
  }
}
