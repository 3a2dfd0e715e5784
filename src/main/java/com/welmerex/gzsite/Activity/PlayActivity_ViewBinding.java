/*
 * Connects a PlayActivity to its layout by looking up sixteen views by id and storing them in the
 * activity's fields. Five of them (icon_left, preview_aperture_add, preview_aperture_dec,
 * lay_capture and btn_play) send clicks to the activity's single OnClick, which tells them apart
 * by the view it is given. This object keeps its own references to those five views, so unbind can
 * remove their listeners after the activity's fields are nulled. unbind may run once; a second
 * call throws IllegalStateException.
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

import com.ezvizuikit.open.EZUIPlayer;
import com.welmerex.gzsite.R;
import com.zcw.togglebutton.ToggleButton;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  private PlayActivity target;

  private View viewIconLeft;

  private View viewPreviewApertureAdd;

  private View viewPreviewApertureDec;

  private View viewLayCapture;

  private View viewBtnPlay;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    // The decor view is the search root, so every id below is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string supplies the field
    // and method names for that error.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'OnClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    viewIconLeft = view;
    // The debouncing listener ignores a click that comes before the previous one's posted
    // follow-up has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    // Field names don't always match ids: the view with id player_ui goes into mEZUIPlayer, and
    // btn_play later fills mBtnPlay.
    target.mEZUIPlayer = Utils.findRequiredViewAsType(source, R.id.player_ui, "field 'mEZUIPlayer'", EZUIPlayer.class);
    // The two focus layouts are only stored and get no click listener here, unlike the aperture
    // layouts that follow.
    target.preview_focus_add = Utils.findRequiredViewAsType(source, R.id.preview_focus_add, "field 'preview_focus_add'", RelativeLayout.class);
    target.preview_focus_dec = Utils.findRequiredViewAsType(source, R.id.preview_focus_dec, "field 'preview_focus_dec'", RelativeLayout.class);
    // Same find, cast and listener steps as icon_left; every click reaches the one OnClick with
    // the clicked view as argument.
    view = Utils.findRequiredView(source, R.id.preview_aperture_add, "field 'preview_aperture_add' and method 'OnClick'");
    target.preview_aperture_add = Utils.castView(view, R.id.preview_aperture_add, "field 'preview_aperture_add'", RelativeLayout.class);
    viewPreviewApertureAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_aperture_dec, "field 'preview_aperture_dec' and method 'OnClick'");
    target.preview_aperture_dec = Utils.castView(view, R.id.preview_aperture_dec, "field 'preview_aperture_dec'", RelativeLayout.class);
    viewPreviewApertureDec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_capture, "field 'lay_capture' and method 'OnClick'");
    target.lay_capture = Utils.castView(view, R.id.lay_capture, "field 'lay_capture'", RelativeLayout.class);
    viewLayCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The id is btn_play but the error message names the field mBtnPlay.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'OnClick'");
    target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", Button.class);
    viewBtnPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The four direction views are bound as TextView and get no click listener in this binding.
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    target.mBtnUp = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'mBtnUp'", TextView.class);
    target.mBtnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'mBtnDown'", TextView.class);
    // ToggleButton comes from the imported third-party package, not from android.widget, so the
    // view under toggle_info must be of that class or the cast fails.
    target.toggle_info = Utils.findRequiredViewAsType(source, R.id.toggle_info, "field 'toggle_info'", ToggleButton.class);
    target.text_definition = Utils.findRequiredViewAsType(source, R.id.text_definition, "field 'text_definition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before the listeners; the order is free because the listeners
    // are reached through this object's own view copies.
    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.mEZUIPlayer = null;
    target.preview_focus_add = null;
    target.preview_focus_dec = null;
    target.preview_aperture_add = null;
    target.preview_aperture_dec = null;
    target.lay_capture = null;
    target.mBtnPlay = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnUp = null;
    target.mBtnDown = null;
    target.toggle_info = null;
    target.text_definition = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer hold the activity.
    viewIconLeft.setOnClickListener(null);
    viewIconLeft = null;
    viewPreviewApertureAdd.setOnClickListener(null);
    viewPreviewApertureAdd = null;
    viewPreviewApertureDec.setOnClickListener(null);
    viewPreviewApertureDec = null;
    viewLayCapture.setOnClickListener(null);
    viewLayCapture = null;
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
  }
}
