/*
 * Connects ShipListActivity's annotated fields to views found under a source view and sends clicks
 * from four views to the activity's onClick. Clicks go through DebouncingOnClickListener. The four
 * clickable views are kept in fields so unbind can remove their listeners. unbind also nulls every
 * bound field. A second unbind throws, because target is already null.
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

public class ShipListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShipListActivity target;

  /**
   * Kept only so unbind can detach its click listener. The same holds for the three fields below.
   */
  private View view2131296770;

  private View view2131296776;

  private View view2131297377;

  private View view2131296384;

  @UiThread
  public ShipListActivity_ViewBinding(ShipListActivity target) {
    // Binding from the activity alone searches its whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipListActivity_ViewBinding(final ShipListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not present under source.
    // So every listed view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_right, "field 'icon_right' and method 'onClick'");
    target.icon_right = Utils.castView(view, R.id.icon_right, "field 'icon_right'", ImageView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEditSearch'", EditText.class);
    target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'spinnerCode'", NiceSpinner.class);
    target.spinnerBinding = Utils.findRequiredViewAsType(source, R.id.nice_spinner_binding, "field 'spinnerBinding'", NiceSpinner.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.shipListView = Utils.findRequiredViewAsType(source, R.id.ship_list_view, "field 'shipListView'", RecyclerView.class);
    // search_back and btn_add are bound only for clicks. The activity has no field for them.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onClick'");
    view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then removes and drops each stored click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShipListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.mLayoutTitle = null;
    target.mLayoutSearch = null;
    target.mEditSearch = null;
    target.spinnerCode = null;
    target.spinnerBinding = null;
    target.mSwipe = null;
    target.shipListView = null;

    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
