/*
 * Connects ShipEnterDetailsActivity's view fields to views found by id under a source view, which
 * defaults to the window's decor view. It also forwards clicks on the back icon, the share icon
 * and the bottom button to the activity's onClick. Each required lookup throws if the id is
 * missing or if the view has a different type. unbind reverses all of this by clearing the fields
 * and the listeners, and it may run only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class ShipEnterDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear its fields; unbind sets it to null, which marks this binding as
   * already released.
   */
  private ShipEnterDetailsActivity target;

  /**
   * The clickable views are held here as well as on the target, so unbind can still remove their
   * listeners after it has cleared the target's fields.
   */
  private View iconLeftView;
  private View iconRightView;
  private View btSelectView;

  @UiThread
  public ShipEnterDetailsActivity_ViewBinding(ShipEnterDetailsActivity target) {
    // Searches the whole window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipEnterDetailsActivity_ViewBinding(final ShipEnterDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, then both cast into its field and given a listener;
    // the description text names the field and method in the exception thrown when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    // The debouncing listener drops clicks that follow too closely after a handled one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click method use the combined find-and-cast helper.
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
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mLayoutStandard = Utils.findRequiredViewAsType(source, R.id.layout_standard, "field 'mLayoutStandard'", LinearLayout.class);
    target.mLayoutFaild = Utils.findRequiredViewAsType(source, R.id.layout_faild, "field 'mLayoutFaild'", LinearLayout.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTxtName'", TextView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTxtType'", TextView.class);
    target.mTxtDocker = Utils.findRequiredViewAsType(source, R.id.text_docker, "field 'mTxtDocker'", TextView.class);
    target.mTxtMan = Utils.findRequiredViewAsType(source, R.id.text_man, "field 'mTxtMan'", TextView.class);
    target.mTxtRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'mTxtRemark'", TextView.class);
    target.mTxtResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'mTxtResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_select, "field 'mBtnSelect' and method 'onClick'");
    target.mBtnSelect = Utils.castView(view, R.id.bt_select, "field 'mBtnSelect'", Button.class);
    btSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_task_goods, "field 'mRvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipEnterDetailsActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.rvTaskPic = null;
    target.mSwipe = null;
    target.mLayoutStandard = null;
    target.mLayoutFaild = null;
    target.mTxtName = null;
    target.mTxtType = null;
    target.mTxtDocker = null;
    target.mTxtMan = null;
    target.mTxtRemark = null;
    target.mTxtResult = null;
    target.mBtnSelect = null;
    target.mRvGoods = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    btSelectView.setOnClickListener(null);
    btSelectView = null;
  }
}
