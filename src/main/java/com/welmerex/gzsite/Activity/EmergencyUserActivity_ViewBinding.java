/*
 * Binds EmergencyUserActivity's annotated fields to views found in a root view, and routes
 * back-icon clicks to the activity's onClick. unbind nulls those fields and detaches the click
 * listener. Each lookup carries a description naming the field, which is used when a required view
 * is not found.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

import org.angmarch.views.NiceSpinner;

public class EmergencyUserActivity_ViewBinding implements Unbinder {
    private EmergencyUserActivity target;

    private View viewIconLeft;

    @UiThread
    public EmergencyUserActivity_ViewBinding(EmergencyUserActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmergencyUserActivity_ViewBinding(final EmergencyUserActivity target, View source) {
        this.target = target;

        View view;
        target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
        target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
        // Kept so unbind can remove the click listener.
        viewIconLeft = view;
        // The debouncing listener drops rapid repeat clicks before forwarding a click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
        target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
        target.mSpinner =  Utils.findRequiredViewAsType(source,R.id.nice_spinner_code,"field 'mSpinner'", NiceSpinner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expanded_listView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmergencyUserActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prl_view = null;
        target.icon_left = null;
        target.text_context = null;
        target.icon_right = null;
        target.mSpinner = null;
        target.recyclerView = null;

        viewIconLeft.setOnClickListener(null);
        viewIconLeft = null;
    }
}
