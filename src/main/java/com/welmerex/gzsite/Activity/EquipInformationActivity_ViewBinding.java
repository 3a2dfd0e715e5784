/*
 * Connects EquipInformationActivity's view fields to layout views by id, routes clicks on
 * icon_left and img_one to its onClick, and undoes all of this in unbind. The one-argument
 * constructor searches from the window's decor view. Each lookup requires the view to exist and
 * match the stated type, and its message names the field for the error. The two clickable views
 * are kept in fields so unbind can detach their listeners.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

import org.angmarch.views.NiceSpinner;

public class EquipInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private EquipInformationActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296770;

  private View view2131296821;

  @UiThread
  public EquipInformationActivity_ViewBinding(EquipInformationActivity target) {
    // Uses the whole window as the search root, so this works once the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipInformationActivity_ViewBinding(final EquipInformationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    view2131296770 = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after the previous one,
    // so one tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'mSpinner'", NiceSpinner.class);
    target.mSpinnerIndex = Utils.findRequiredViewAsType(source, R.id.nice_spinner_index, "field 'mSpinnerIndex'", NiceSpinner.class);
    target.spinnerOne = Utils.findRequiredViewAsType(source, R.id.nice_spinner_type, "field 'spinnerOne'", NiceSpinner.class);
    target.editOne = Utils.findRequiredViewAsType(source, R.id.edit_one, "field 'editOne'", EditText.class);
    // img_one is both a bound field and a click source, so it goes through the same lookup and
    // listener steps as icon_left.
    view = Utils.findRequiredView(source, R.id.img_one, "field 'imgOne' and method 'onClick'");
    target.imgOne = Utils.castView(view, R.id.img_one, "field 'imgOne'", ImageView.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receiverOne = Utils.findRequiredViewAsType(source, R.id.receiver_one, "field 'receiverOne'", RecyclerView.class);
    target.linear_one = Utils.findRequiredViewAsType(source, R.id.linear_one, "field 'linear_one'", LinearLayout.class);
    target.linear_two = Utils.findRequiredViewAsType(source, R.id.linear_two, "field 'linear_two'", LinearLayout.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.mSpinner = null;
    target.mSpinnerIndex = null;
    target.spinnerOne = null;
    target.editOne = null;
    target.imgOne = null;
    target.receiverOne = null;
    target.linear_one = null;
    target.linear_two = null;
    target.prl_view = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // activity through the click callbacks.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
