/*
 * Connects EquipMaintainActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each id under a root view, casts it to the field's type and stores it
 * on the target. The four clickable views (back icon, camera icon, search icon and add button)
 * also get a listener that forwards to target.onClick, and each is kept in a field of its own.
 * unbind reverses this by clearing the target's fields and removing those four listeners, and it
 * works only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class EquipMaintainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private EquipMaintainActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View iconLeftView;
  private View imgCameraView;
  private View imgTwoView;
  private View btnTwoView;

  @UiThread
  public EquipMaintainActivity_ViewBinding(EquipMaintainActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipMaintainActivity_ViewBinding(final EquipMaintainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener lets rapid repeat taps through as a single onClick call, so the
    // search or navigation is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'ImgCamera' and method 'onClick'");
    target.ImgCamera = Utils.castView(view, R.id.img_camera, "field 'ImgCamera'", ImageView.class);
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.spinner_code, "field 'spinnerCode'", Spinner.class);
    target.editOne = Utils.findRequiredViewAsType(source, R.id.edit_one, "field 'editOne'", EditText.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_two, "field 'imgTwo' and method 'onClick'");
    target.imgTwo = Utils.castView(view, R.id.img_two, "field 'imgTwo'", ImageView.class);
    imgTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.textThree = Utils.findRequiredViewAsType(source, R.id.text_three, "field 'textThree'", TextView.class);
    target.textFour = Utils.findRequiredViewAsType(source, R.id.text_four, "field 'textFour'", TextView.class);
    target.linearOne = Utils.findRequiredViewAsType(source, R.id.linear_one, "field 'linearOne'", LinearLayout.class);
    target.linearTwo = Utils.findRequiredViewAsType(source, R.id.linear_two, "field 'linearTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onClick'");
    target.btnTwo = Utils.castView(view, R.id.btn_two, "field 'btnTwo'", Button.class);
    btnTwoView = view;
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
    EquipMaintainActivity target = this.target;
    // A second unbind fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.ImgCamera = null;
    target.spinnerCode = null;
    target.editOne = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.textOne = null;
    target.textTwo = null;
    target.textThree = null;
    target.textFour = null;
    target.linearOne = null;
    target.linearTwo = null;
    target.btnTwo = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    imgTwoView.setOnClickListener(null);
    imgTwoView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
  }
}
