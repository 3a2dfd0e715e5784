/*
 * Connects FragmentShipArrivalList's annotated fields to views in the given root by id, failing at
 * once if a required view is absent, and routes btn_add clicks through a debouncing listener to
 * the fragment's onClick. unbind clears those fields and the listener, and works only once.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

import org.angmarch.views.NiceSpinner;

public class FragmentShipArrivalList_ViewBinding implements Unbinder {
  private FragmentShipArrivalList target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnAddView;

  @UiThread
  public FragmentShipArrivalList_ViewBinding(final FragmentShipArrivalList target, View source) {
    this.target = target;

    target.mSpinnerType = Utils.findRequiredViewAsType(source, R.id.nice_spinner_type, "field 'mSpinnerType'", NiceSpinner.class);
    target.mSpineWharf = Utils.findRequiredViewAsType(source, R.id.nice_spinner_wharf, "field 'mSpineWharf'", NiceSpinner.class);
    target.mSpinnerStatus = Utils.findRequiredViewAsType(source, R.id.nice_spinner_status, "field 'mSpinnerStatus'", NiceSpinner.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.ship_list_view, "field 'mRvList'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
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
    FragmentShipArrivalList target = this.target;
    // A second unbind call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerType = null;
    target.mSpineWharf = null;
    target.mSpinnerStatus = null;
    target.mSwipe = null;
    target.mRvList = null;

    // Removing the listener drops its reference to the fragment.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
