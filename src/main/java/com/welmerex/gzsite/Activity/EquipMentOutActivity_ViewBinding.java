/*
 * Connects the equipment-out screen's layout to its activity. The constructor finds each required
 * view by id under a root view, casts it to the declared widget type and stores it in a field of
 * the target activity. Four of the views (icon_left, ImgCamera, imgTwo and btnTwo) also get a
 * click listener that forwards to the activity's single onClick, and this object keeps its own
 * reference to each of them. unbind undoes all of this exactly once: it nulls the activity's
 * fields and detaches and drops the four listener views, so it must only run after a successful
 * constructor call.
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

public class EquipMentOutActivity_ViewBinding implements Unbinder {
  private EquipMentOutActivity target;

  /**
   * Kept only so unbind can clear the click listeners on these four views; the views that only
   * fill a field need no reference here.
   */
  private View iconLeftView;
  private View imgCameraView;
  private View imgTwoView;
  private View btnTwoView;

  @UiThread
  public EquipMentOutActivity_ViewBinding(EquipMentOutActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found. The content view must already be set, otherwise each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipMentOutActivity_ViewBinding(final EquipMentOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener drops rapid repeated taps before calling target.onClick, which must
    // tell the four views apart by the View it receives.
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
    EquipMentOutActivity target = this.target;
    // A second unbind call reaches this check and throws, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call hits the guard above.
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.ImgCamera = null;
    target.spinnerCode = null;
    target.editOne = null;
    target.imgTwo = null;
    target.textOne = null;
    target.textTwo = null;
    target.textThree = null;
    target.textFour = null;
    target.linearOne = null;
    target.linearTwo = null;
    target.btnTwo = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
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
