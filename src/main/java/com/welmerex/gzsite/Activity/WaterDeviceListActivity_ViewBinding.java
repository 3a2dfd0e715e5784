/*
 * Binds WaterDeviceListActivity's layout views to its fields and sends clicks on four views to the
 * activity's onClick method. The constructor looks up each view by id under the source view, so a
 * missing view or a view of the wrong type fails at construction time. The four clickable views
 * are also kept in private fields so that unbind can later detach their listeners. unbind clears
 * the activity's fields and those listeners, and it can run only once per binding because target
 * is nulled first.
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

public class WaterDeviceListActivity_ViewBinding implements Unbinder {
  private WaterDeviceListActivity target;

  /**
   * Each of these four fields holds a view that has a click listener attached, kept only so unbind
   * can remove that listener.
   */
  private View view2131296770;

  private View view2131296776;

  private View view2131297377;

  private View view2131296384;

  @UiThread
  public WaterDeviceListActivity_ViewBinding(WaterDeviceListActivity target) {
    // The one-argument form searches the whole window, using the decor view as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterDeviceListActivity_ViewBinding(final WaterDeviceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    view2131296770 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it forwards the view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for views that only
    // need a field.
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
    target.waterListView = Utils.findRequiredViewAsType(source, R.id.water_list_view, "field 'waterListView'", RecyclerView.class);
    // search_back and btn_add have no field on the activity; they are looked up only so their
    // clicks can be routed to onClick.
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

  @Override
  @CallSuper
  public void unbind() {
    WaterDeviceListActivity target = this.target;
    // A second unbind fails here, because target is set to null on the line below before any
    // cleanup is done.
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
    target.waterListView = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it alive.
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
