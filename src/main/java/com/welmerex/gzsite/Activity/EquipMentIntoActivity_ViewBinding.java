/*
 * Binds the views of an EquipMentIntoActivity layout into that activity's fields and sends clicks
 * on eight of them to its single onClick(View) method. The constructor looks up each required view
 * from a source view, casts it into the target's field and, for clickable ones, keeps the raw View
 * and attaches a debounced listener. unbind() undoes this in reverse: it clears the target
 * reference first, then nulls every bound field, then detaches each stored listener. The object
 * must be built on the UI thread after the layout exists, and unbind() may run only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class EquipMentIntoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); a null value is what marks the bindings
   * as already cleared.
   */
  private EquipMentIntoActivity target;

  /**
   * Each of the eight View fields keeps a clickable view so unbind() can remove its listener after
   * the target's own fields have been nulled.
   */
  private View iconLeftView;

  private View imgOneView;

  private View textOnView;

  private View textOneView;

  private View textTwoView;

  private View textThreeView;

  private View btnOneView;

  private View btnTwoView;

  @UiThread
  public EquipMentIntoActivity_ViewBinding(EquipMentIntoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipMentIntoActivity_ViewBinding(final EquipMentIntoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not of the given class; the quoted
    // description only feeds the error message.
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    // Clickable views take two steps: one raw lookup whose description names both the field and
    // the method, then a typed cast into the field, so the same View instance gets the listener.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // A DebouncingOnClickListener drops further clicks until its pending re-enable has run on the
    // main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method, so the activity must tell the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.layout_photo = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layout_photo'", LinearLayout.class);
    target.warnRedDot = Utils.findRequiredViewAsType(source, R.id.warn_red_dot, "field 'warnRedDot'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.editOne = Utils.findRequiredViewAsType(source, R.id.edit_one, "field 'editOne'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_one, "field 'imgOne' and method 'onClick'");
    target.imgOne = Utils.castView(view, R.id.img_one, "field 'imgOne'", ImageView.class);
    imgOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSpinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'mSpinnerType'", Spinner.class);
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.spinner_code, "field 'spinnerCode'", Spinner.class);
    target.spinnerOne = Utils.findRequiredViewAsType(source, R.id.spinner_one, "field 'spinnerOne'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.text_on, "field 'text_on' and method 'onClick'");
    target.text_on = Utils.castView(view, R.id.text_on, "field 'text_on'", TextView.class);
    textOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_one, "field 'textOne' and method 'onClick'");
    target.textOne = Utils.castView(view, R.id.text_one, "field 'textOne'", TextView.class);
    textOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onClick'");
    target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    textTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_three, "field 'textThree' and method 'onClick'");
    target.textThree = Utils.castView(view, R.id.text_three, "field 'textThree'", TextView.class);
    textThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgTwo is bound as a field only and gets no click listener here, unlike imgOne.
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onClick'");
    target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", Button.class);
    btnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onClick'");
    target.btnTwo = Utils.castView(view, R.id.btn_two, "field 'btnTwo'", Button.class);
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup; a missing rv_task_pic aborts construction after the earlier listeners are
    // already attached.
    target.rv_task_pic = Utils.findRequiredViewAsType(source, R.id.rv_task_pic, "field 'rv_task_pic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipMentIntoActivity target = this.target;
    // A second unbind() throws here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views of a layout it no longer uses.
    target.prl_view = null;
    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.layout_photo = null;
    target.warnRedDot = null;
    target.toolbar = null;
    target.editOne = null;
    target.imgOne = null;
    target.mSpinnerType = null;
    target.spinnerCode = null;
    target.spinnerOne = null;
    target.text_on = null;
    target.textOne = null;
    target.textTwo = null;
    target.textThree = null;
    target.imgTwo = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.rv_task_pic = null;

    // The saved View references are used because target.icon_left and the other fields were just
    // set to null.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    imgOneView.setOnClickListener(null);
    imgOneView = null;
    textOnView.setOnClickListener(null);
    textOnView = null;
    textOneView.setOnClickListener(null);
    textOneView = null;
    textTwoView.setOnClickListener(null);
    textTwoView = null;
    textThreeView.setOnClickListener(null);
    textThreeView = null;
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
  }
}
