/*
 * Wires SearchUserActivity's worker list, search box and SmartRefreshLayout to its fields. Taps on
 * search_back and search_ss go to target.onClick, debounced. Neither clickable view is kept on the
 * activity, so the two view fields here exist for unbind(). unbind() removes their listeners,
 * clears the three fields and runs only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welmerex.gzsite.R;

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  private View searchBackView;

  private View searchSsView;

  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    // Starts the search from the window's decor view, which needs setContentView to have run;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUserActivity_ViewBinding(final SearchUserActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the description string, which appears in the exception if the
    // id is missing or the view has another type.
    target.rv_worker_list = Utils.findRequiredViewAsType(source, R.id.rv_worker_list, "field 'rv_worker_list'", RecyclerView.class);
    target.worker_search_editText = Utils.findRequiredViewAsType(source, R.id.worker_search_editText, "field 'worker_search_editText'", EditText.class);
    target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onClick'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ss, "method 'onClick'");
    searchSsView = view;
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
    SearchUserActivity target = this.target;
    // After the first unbind() target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_worker_list = null;
    target.worker_search_editText = null;
    target.prl_view = null;

    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchSsView.setOnClickListener(null);
    searchSsView = null;
  }
}
