/*
 * Wires ShipEnterActivity to its layout by looking up fourteen views by id and writing them into
 * the activity's fields. Clicks on icon_left, icon_right, btn_goods and bt_select are all routed
 * into the activity's single onClick. The four clickable views are held here only so unbind can
 * detach their listeners. unbind nulls every field it set and may run once; a second call throws.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.zcw.togglebutton.ToggleButton;

public class ShipEnterActivity_ViewBinding implements Unbinder {
  private ShipEnterActivity target;

  /**
   * One field is kept for each clickable view. Only btn_goods and bt_select have no matching
   * activity field.
   */
  private View iconLeftView;
  private View iconRightView;
  private View btnGoodsView;
  private View btSelectView;

  @UiThread
  public ShipEnterActivity_ViewBinding(ShipEnterActivity target) {
    // Uses the window decor view as the search root, so every id must be present somewhere in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipEnterActivity_ViewBinding(final ShipEnterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // Debouncing means a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_right, "field 'icon_right' and method 'onClick'");
    target.icon_right = Utils.castView(view, R.id.icon_right, "field 'icon_right'", ImageView.class);
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTaskPic = Utils.findRequiredViewAsType(source, R.id.rv_task_pic, "field 'rvTaskPic'", RecyclerView.class);
    // mToggle is a ToggleButton from the com.zcw togglebutton library, not the framework widget.
    // The castView type check therefore expects that class.
    target.mToggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'mToggle'", ToggleButton.class);
    target.mLayoutStandard = Utils.findRequiredViewAsType(source, R.id.layout_standard, "field 'mLayoutStandard'", LinearLayout.class);
    target.mLayoutFaild = Utils.findRequiredViewAsType(source, R.id.layout_faild, "field 'mLayoutFaild'", LinearLayout.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTxtName'", TextView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTxtType'", TextView.class);
    // The view id, not the field name, decides which view lands here: spinner_code fills
    // mSpinnerDock.
    target.mSpinnerDock = Utils.findRequiredViewAsType(source, R.id.spinner_code, "field 'mSpinnerDock'", Spinner.class);
    target.mTxtMan = Utils.findRequiredViewAsType(source, R.id.text_man, "field 'mTxtMan'", EditText.class);
    target.mTxtRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'mTxtRemark'", EditText.class);
    target.mTxtResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'mTxtResult'", EditText.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_task_goods, "field 'mRvGoods'", RecyclerView.class);
    // btn_goods is bound for clicks only. The activity has no field for it, so onClick must tell
    // it apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_goods, "method 'onClick'");
    btnGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_select, like btn_goods, is click-only and shares the same onClick entry point.
    view = Utils.findRequiredView(source, R.id.bt_select, "method 'onClick'");
    btSelectView = view;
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
    ShipEnterActivity target = this.target;
    // target doubles as the "still bound" flag, so unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields are nulled so the activity no longer refers to the views.
    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.rvTaskPic = null;
    target.mToggle = null;
    target.mLayoutStandard = null;
    target.mLayoutFaild = null;
    target.mTxtName = null;
    target.mTxtType = null;
    target.mSpinnerDock = null;
    target.mTxtMan = null;
    target.mTxtRemark = null;
    target.mTxtResult = null;
    target.mRvGoods = null;

    // Each of the four stored views has its listener removed, which ends the click routes into the
    // activity.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    btnGoodsView.setOnClickListener(null);
    btnGoodsView = null;
    btSelectView.setOnClickListener(null);
    btSelectView = null;
  }
}
