/*
 * Connects five views of an AlarmDetailsActivity layout to the activity's fields, including the
 * refresh layout and the recycler view, and forwards clicks on the left icon to its onClick
 * method. The activity reads these fields in onCreate, so binding must happen before that code
 * runs. unbind clears everything once and throws if called again.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AlarmDetailsActivity_ViewBinding implements Unbinder {

    private AlarmDetailsActivity target;

    private View view2131296770;

    @UiThread
    public AlarmDetailsActivity_ViewBinding(AlarmDetailsActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public AlarmDetailsActivity_ViewBinding(final AlarmDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The left icon is both a field and a click source; it is kept in view2131296770 for
        // unbind.
        view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
        target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
        view2131296770 = view;
        // Clicks pass through Butter Knife's debouncing listener, which drops rapid repeats,
        // before reaching onClick, which closes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
        target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
        // prl_view must be a SmartRefreshLayout, not the support library's refresh layout, or the
        // cast check throws.
        target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SmartRefreshLayout.class);
        target.rv_worker_list = Utils.findRequiredViewAsType(source, R.id.rv_worker_list, "field 'rv_worker_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmDetailsActivity target = this.target;
        if (target == null) {
            // Reached on a second unbind, since the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.icon_left = null;
        target.text_context = null;
        target.icon_right = null;
        target.prl_view = null;
        target.rv_worker_list = null;

        // The listener is removed last, after the activity's fields are cleared, so no click can
        // reach the activity after unbinding.
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
    }
}
