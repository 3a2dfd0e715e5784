/*
 * Connects FragmentSetting to its inflated layout. Eleven views are written into the fragment's
 * fields, and six views get click listeners that forward to the fragment's onClick. Three of them,
 * icon_head, layout_score and bt_out_login, are both stored on the fragment and clickable: each is
 * looked up once, cast to its field type and also kept here. The other three click targets exist
 * only in this class. unbind undoes both parts and may run only once.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zcw.togglebutton.ToggleButton;
import com.welmerex.gzsite.R;

public class FragmentSetting_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses null to reject a second call.
   */
  private FragmentSetting target;

  private View iconHeadView;

  private View layoutScoreView;

  private View btOutLoginView;

  /**
   * The opinion, about and clear rows are clickable but have no field on the fragment; these
   * references are how unbind reaches them.
   */
  private View layoutStettingOpinionBtnView;

  private View layoutStettingAboutBtnView;

  private View layoutClearView;

  @UiThread
  public FragmentSetting_ViewBinding(final FragmentSetting target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_head, "field 'icon_head' and method 'onClick'");
    // castView throws unless the found view is an ImageView; the same untyped view is then kept
    // for listener removal.
    target.icon_head = Utils.castView(view, R.id.icon_head, "field 'icon_head'", ImageView.class);
    iconHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.mTxtScore = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'mTxtScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_score, "field 'mLayoutScore' and method 'onClick'");
    // layout_score must be a LinearLayout in the layout, or binding fails here.
    target.mLayoutScore = Utils.castView(view, R.id.layout_score, "field 'mLayoutScore'", LinearLayout.class);
    layoutScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.set_version = Utils.findRequiredViewAsType(source, R.id.set_version, "field 'set_version'", TextView.class);
    target.set_position = Utils.findRequiredViewAsType(source, R.id.set_position, "field 'set_position'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_out_login, "field 'bt_out_login' and method 'onClick'");
    target.bt_out_login = Utils.castView(view, R.id.bt_out_login, "field 'bt_out_login'", Button.class);
    btOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ToggleButton is the com.zcw.togglebutton class named in the imports, not Android's widget of
    // the same name, so the type check is against that library's class.
    target.toggle_info = Utils.findRequiredViewAsType(source, R.id.toggle_info, "field 'toggle_info'", ToggleButton.class);
    target.clear_red_dot = Utils.findRequiredViewAsType(source, R.id.clear_red_dot, "field 'clear_red_dot'", ImageView.class);
    target.about_red_dot = Utils.findRequiredViewAsType(source, R.id.about_red_dot, "field 'about_red_dot'", ImageView.class);
    target.text_clear = Utils.findRequiredViewAsType(source, R.id.text_clear, "field 'text_clear'", TextView.class);
    // Only the method appears in the description because no fragment field comes from this id.
    view = Utils.findRequiredView(source, R.id.layout_stetting_opinion_btn, "method 'onClick'");
    layoutStettingOpinionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_stetting_about_btn, "method 'onClick'");
    layoutStettingAboutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear, "method 'onClick'");
    layoutClearView = view;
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
    FragmentSetting target = this.target;
    // Throws on a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fragment view fields are cleared, including the three that also carry listeners.
    target.icon_head = null;
    target.user_name = null;
    target.mTxtScore = null;
    target.mLayoutScore = null;
    target.set_version = null;
    target.set_position = null;
    target.bt_out_login = null;
    target.toggle_info = null;
    target.clear_red_dot = null;
    target.about_red_dot = null;
    target.text_clear = null;

    // Each listener captured the fragment; removing all six keeps the views from holding it after
    // unbind.
    iconHeadView.setOnClickListener(null);
    iconHeadView = null;
    layoutScoreView.setOnClickListener(null);
    layoutScoreView = null;
    btOutLoginView.setOnClickListener(null);
    btOutLoginView = null;
    layoutStettingOpinionBtnView.setOnClickListener(null);
    layoutStettingOpinionBtnView = null;
    layoutStettingAboutBtnView.setOnClickListener(null);
    layoutStettingAboutBtnView = null;
    layoutClearView.setOnClickListener(null);
    layoutClearView = null;
  }
}
