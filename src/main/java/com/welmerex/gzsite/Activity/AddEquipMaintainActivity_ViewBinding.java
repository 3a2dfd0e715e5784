/*
 * Wires AddEquipMaintainActivity's annotated fields to the views in its layout and routes clicks
 * on four of them to its onClick. The constructor looks up each view by id and fails fast if one
 * is missing or of the wrong type. It keeps the four clickable views so unbind can detach their
 * listeners. unbind clears every field and listener and may run only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class AddEquipMaintainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private AddEquipMaintainActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View iconLeftView;
  private View editTwoView;
  private View textFourView;
  private View btnOneView;

  @UiThread
  public AddEquipMaintainActivity_ViewBinding(AddEquipMaintainActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEquipMaintainActivity_ViewBinding(final AddEquipMaintainActivity target, View source
      ) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.textThree = Utils.findRequiredViewAsType(source, R.id.text_three, "field 'textThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_two, "field 'editTwo' and method 'onClick'");
    target.editTwo = Utils.castView(view, R.id.edit_two, "field 'editTwo'", EditText.class);
    editTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editThree = Utils.findRequiredViewAsType(source, R.id.edit_three, "field 'editThree'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_four, "field 'textFour' and method 'onClick'");
    target.textFour = Utils.castView(view, R.id.text_four, "field 'textFour'", TextView.class);
    textFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.editFour = Utils.findRequiredViewAsType(source, R.id.edit_four, "field 'editFour'", EditText.class);
    target.editFiv = Utils.findRequiredViewAsType(source, R.id.edit_fiv, "field 'editFiv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onClick'");
    target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", Button.class);
    btnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_task_pic = Utils.findRequiredViewAsType(source, R.id.rv_task_pic, "field 'rv_task_pic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEquipMaintainActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.textOne = null;
    target.textTwo = null;
    target.textThree = null;
    target.editTwo = null;
    target.editThree = null;
    target.textFour = null;
    target.imgThree = null;
    target.editFour = null;
    target.editFiv = null;
    target.btnOne = null;
    target.rv_task_pic = null;

    // Detaches the listeners so these views no longer hold the activity through their callbacks.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    editTwoView.setOnClickListener(null);
    editTwoView = null;
    textFourView.setOnClickListener(null);
    textFourView = null;
    btnOneView.setOnClickListener(null);
    btnOneView = null;
  }
}
