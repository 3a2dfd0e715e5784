/*
 * Connects FeedBackActivity's comment form. word_remain, icon_left, text_context and the
 * et_comment EditText become activity fields. The back icon and text_right pass clicks to
 * target.onClick through debouncing listeners. unbind nulls the four fields, removes both
 * listeners, and can run only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View iconLeftView;

  /**
   * text_right has no activity field, so this is the only reference unbind can use to clear its
   * listener.
   */
  private View textRightView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.word_remain = Utils.findRequiredViewAsType(source, R.id.word_remain, "field 'word_remain'", TextView.class);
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
    // Typed as EditText, so a view of another type under et_comment makes the cast in
    // findRequiredViewAsType throw.
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_right, "method 'onClick'");
    textRightView = view;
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
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.word_remain = null;
    target.icon_left = null;
    target.text_context = null;
    target.et_comment = null;

    // The listeners hold the constructor's final target, so they are removed here rather than
    // relying on this.target being null.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    textRightView.setOnClickListener(null);
    textRightView = null;
  }
}
