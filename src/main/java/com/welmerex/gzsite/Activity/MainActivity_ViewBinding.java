/*
 * Connects MainActivity's shell to the activity. The content layout, both title icons, three
 * bottom-bar images, a red dot image and two bottom-bar texts become fields. Five views, both
 * icons and the three bottom-bar rows, get debouncing listeners that pass the clicked view to
 * target.onClick. The private fields keep those five click sources so unbind can detach them after
 * nulling the nine activity fields. The binding must be built after the content view is set and
 * released only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Both title icons are stored on the activity and are click sources. These fields keep untyped
   * copies for unbind.
   */
  private View iconRightView;

  private View iconLeftView;

  /**
   * The three bottom rows are click-only, so these fields are the only references to them after
   * construction.
   */
  private View llBottomRlOneView;

  private View llBottomRlTwoView;

  private View llBottomRlThreeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks up every id under the decor view, so setContentView must already have run or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // content_layout must be a LinearLayout; otherwise the cast throws IllegalStateException
    // naming contentLayout.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_right, "field 'icon_right' and method 'onClick'");
    target.icon_right = Utils.castView(view, R.id.icon_right, "field 'icon_right'", ImageView.class);
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomIvOne = Utils.findRequiredViewAsType(source, R.id.ll_bottom_iv_one, "field 'llBottomIvOne'", ImageView.class);
    target.llBottomIvTwo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_iv_two, "field 'llBottomIvTwo'", ImageView.class);
    target.llBottomIvThree = Utils.findRequiredViewAsType(source, R.id.ll_bottom_iv_three, "field 'llBottomIvThree'", ImageView.class);
    target.warn_red_dot = Utils.findRequiredViewAsType(source, R.id.warn_red_dot, "field 'warn_red_dot'", ImageView.class);
    // In this class, TextViews are bound only for ll_bottom_tv_one and ll_bottom_tv_three.
    target.llBottomTvOne = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tv_one, "field 'llBottomTvOne'", TextView.class);
    target.llBottomTvThree = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tv_three, "field 'llBottomTvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_rl_one, "method 'onClick'");
    llBottomRlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_rl_two, "method 'onClick'");
    llBottomRlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_rl_three, "method 'onClick'");
    llBottomRlThreeView = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work makes a repeated unbind stop at the null check with
    // IllegalStateException.
    this.target = null;

    target.contentLayout = null;
    target.icon_right = null;
    target.icon_left = null;
    target.llBottomIvOne = null;
    target.llBottomIvTwo = null;
    target.llBottomIvThree = null;
    target.warn_red_dot = null;
    target.llBottomTvOne = null;
    target.llBottomTvThree = null;

    // The listeners captured the constructor's target parameter, so each is removed explicitly to
    // keep the views from calling back into the activity.
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    llBottomRlOneView.setOnClickListener(null);
    llBottomRlOneView = null;
    llBottomRlTwoView.setOnClickListener(null);
    llBottomRlTwoView = null;
    llBottomRlThreeView.setOnClickListener(null);
    llBottomRlThreeView = null;
  }
}
