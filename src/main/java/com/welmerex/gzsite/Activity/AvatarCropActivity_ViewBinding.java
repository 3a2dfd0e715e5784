/*
 * Binds AvatarCropActivity's views on the UI thread. The constructor stores the crop view into the
 * target's cropImageView field. It also gives six buttons (back, rbCrop, rotateRight, rotateLeft,
 * ivClose, crop_submit) debounced click listeners, and each one calls the same target.onClick.
 * Those six views are kept only in this class, so that unbind can remove their listeners and drop
 * the references. unbind throws IllegalStateException if it is called after the bindings are
 * already cleared.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.View.cropper.CropImageView;
import com.welmerex.gzsite.R;

public class AvatarCropActivity_ViewBinding implements Unbinder {
  private AvatarCropActivity target;

  private View backView;

  private View rbCropView;

  private View rotateRightView;

  private View rotateLeftView;

  private View ivCloseView;

  private View cropSubmitView;

  @UiThread
  public AvatarCropActivity_ViewBinding(AvatarCropActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvatarCropActivity_ViewBinding(final AvatarCropActivity target, View source) {
    this.target = target;

    View view;
    // This view is only a field and gets no click listener. findRequiredViewAsType fails if the id
    // is missing or the view is not a CropImageView.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'cropImageView'", CropImageView.class);
    // The same local variable is reused for each button, and its field keeps the reference that
    // unbind needs.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Every button shares target.onClick, which has to tell the buttons apart by the view passed
    // in as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbCrop, "method 'onClick'");
    rbCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotateRight, "method 'onClick'");
    rotateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotateLeft, "method 'onClick'");
    rotateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_submit, "method 'onClick'");
    cropSubmitView = view;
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
    AvatarCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the cleanup, so a repeated unbind fails at the check above instead
    // of touching fields that are already cleared.
    this.target = null;

    target.cropImageView = null;

    // Removing the listeners releases the anonymous listeners, and through them the activity, from
    // the views.
    backView.setOnClickListener(null);
    backView = null;
    rbCropView.setOnClickListener(null);
    rbCropView = null;
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;
    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    cropSubmitView.setOnClickListener(null);
    cropSubmitView = null;
  }
}
