/*
 * Binds the fragment's three view fields and its add button by id, with a debounced click listener
 * that forwards to the fragment's onClick. unbind clears those fields and detaches the listener;
 * it may run once, and a second call throws.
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

public class FragmentWorkerPresent_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is caught.
   */
  private FragmentWorkerPresent target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View btnAddView;

  @UiThread
  public FragmentWorkerPresent_ViewBinding(final FragmentWorkerPresent target, View source) {
    this.target = target;

    View view;
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
    target.rv_worker = Utils.findRequiredViewAsType(source, R.id.rv_worker, "field 'rv_worker'", RecyclerView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner_code, "field 'mSpinner'", NiceSpinner.class);
    // A layout without this id fails here, with the bound method named in the message.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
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
    FragmentWorkerPresent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder no longer holds the fragment.
    this.target = null;

    target.prl_view = null;
    target.rv_worker = null;
    target.mSpinner = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
