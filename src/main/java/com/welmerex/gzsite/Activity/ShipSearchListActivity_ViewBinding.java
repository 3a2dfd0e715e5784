/*
 * Connects a ShipSearchListActivity to its views. The constructor finds the title, search and list
 * views by id and stores them in the activity's fields. It gives the left icon, the right icon and
 * the search_back button debounced click listeners that all forward to the activity's single
 * onClick, which switches on the view id. unbind clears those fields, removes the three listeners
 * and throws if it is called a second time.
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

public class ShipSearchListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private ShipSearchListActivity target;

  /**
   * Kept so unbind can remove the left icon's click listener.
   */
  private View view2131296770;

  /**
   * Kept so unbind can remove the right icon's click listener.
   */
  private View view2131296776;

  /**
   * Kept so unbind can remove the search_back button's click listener.
   */
  private View view2131297377;

  @UiThread
  public ShipSearchListActivity_ViewBinding(ShipSearchListActivity target) {
    // Lookups start from the decor view, so the content view must already be set, or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipSearchListActivity_ViewBinding(final ShipSearchListActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then given the listener.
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
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mShipListView = Utils.findRequiredViewAsType(source, R.id.ship_list_view, "field 'mShipListView'", RecyclerView.class);
    // The activity has no field for search_back, so the view is looked up only to attach its click
    // listener, and this reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onClick'");
    view2131297377 = view;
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
    ShipSearchListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.mLayoutTitle = null;
    target.mLayoutSearch = null;
    target.mEditSearch = null;
    target.mSwipe = null;
    target.mShipListView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
  }
}
