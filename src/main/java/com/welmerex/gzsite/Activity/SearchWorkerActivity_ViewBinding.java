/*
 * Connects SearchWorkerActivity's views to its fields from a given root view and sends clicks on
 * search_back and icon_bar_scan to its onClick. The one-argument constructor uses the window's
 * decor view as the root. The clicked views are kept in fields, so unbind can remove their
 * listeners and clear the activity's view fields.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class SearchWorkerActivity_ViewBinding implements Unbinder {
    private SearchWorkerActivity target;

    private View view2131297377;
    private View view2131296759;

    @UiThread
    public SearchWorkerActivity_ViewBinding(SearchWorkerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchWorkerActivity_ViewBinding(final SearchWorkerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout
        // or has the wrong view type, so a layout change fails here at once.
        target.worker_search_editText = Utils.findRequiredViewAsType(source, R.id.worker_search_editText, "field 'worker_search_editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_back, "field 'search_back' and method 'onClick'");
        target.search_back = Utils.castView(view, R.id.search_back, "field 'search_back'", TextView.class);
        view2131297377 = view;
        // The debouncing listener drops quick repeated taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_worker_list = Utils.findRequiredViewAsType(source, R.id.rv_worker_list, "field 'rv_worker_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.icon_bar_scan, "method 'onClick'");
        view2131296759 = view;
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
        SearchWorkerActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.worker_search_editText = null;
        target.search_back = null;
        target.rv_worker_list = null;

        // Removing the listeners drops their references to the activity held through target.
        view2131297377.setOnClickListener(null);
        view2131297377 = null;
        view2131296759.setOnClickListener(null);
        view2131296759 = null;
    }
}
