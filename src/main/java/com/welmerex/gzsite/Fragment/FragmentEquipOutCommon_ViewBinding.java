/*
 * Connects FragmentEquipOutCommon to its inflated layout. The constructor looks up the time and
 * equipment-type text views and the enter button. It stores the two text views in the fragment and
 * sends clicks on all three views to the fragment's onClick. unbind runs once, after the
 * constructor, and undoes both steps.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class FragmentEquipOutCommon_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private FragmentEquipOutCommon target;

  private View textEquipTypeView;

  private View textTimeChooseView;

  /**
   * Views are kept in these fields only so unbind can remove their listeners; the enter button is
   * never stored on the fragment.
   */
  private View btnEnterView;

  @UiThread
  public FragmentEquipOutCommon_ViewBinding(final FragmentEquipOutCommon target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws with the description text. If the view
    // is not a TextView, castView throws, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.text_time_choose, "field 'text_time_choose' and method 'onClick'");
    target.text_time_choose = Utils.castView(view, R.id.text_time_choose, "field 'text_time_choose'", TextView.class);
    textTimeChooseView = view;
    // The listener captures target, and ButterKnife's debouncing listener drops a click that
    // arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_equip_type, "field 'text_equip_type' and method 'onClick'");
    target.text_equip_type = Utils.castView(view, R.id.text_equip_type, "field 'text_equip_type'", TextView.class);
    textEquipTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onClick'");
    btnEnterView = view;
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
    FragmentEquipOutCommon target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_time_choose = null;
    target.text_equip_type = null;

    // Each listener holds the fragment, so it has to be removed; otherwise the views would keep
    // the fragment reachable after unbind.
    textEquipTypeView.setOnClickListener(null);
    textEquipTypeView = null;
    textTimeChooseView.setOnClickListener(null);
    textTimeChooseView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
