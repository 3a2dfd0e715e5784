/*
 * Binds the add screen's views and click handlers: the constructor looks up each view by ID under
 * the source view, stores it in the activity's fields, and routes the two toolbar icons and the
 * submit button to the activity's single onClick. unbind undoes this by clearing the fields and
 * listeners, and may be called only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class WaterDeviceAddActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the bindings as
     * released.
     */
    private WaterDeviceAddActivity target;

    /**
     * Views kept only so unbind can remove their click listeners.
     */
    private View iconLeftView;
    private View iconRightView;
    private View btSelectView;

    @UiThread
    public WaterDeviceAddActivity_ViewBinding(WaterDeviceAddActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaterDeviceAddActivity_ViewBinding(final WaterDeviceAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, if the layout has no view with
        // this ID.
        view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
        target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
        iconLeftView = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap dispatches a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
        view = Utils.findRequiredView(source, R.id.icon_right, "field 'icon_right' and method 'onClick'");
        target.icon_right = Utils.castView(view, R.id.icon_right, "field 'icon_right'", ImageView.class);
        iconRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'mTxtId'", EditText.class);
        target.mTxtCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'mTxtCode'", EditText.class);
        // bt_select has no field in the activity, so only its view is kept, for removing the
        // listener.
        view = Utils.findRequiredView(source, R.id.bt_select, "method 'onClick'");
        btSelectView = view;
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
        WaterDeviceAddActivity target = this.target;
        // A second unbind call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon_left = null;
        target.text_context = null;
        target.icon_right = null;
        target.mTxtId = null;
        target.mTxtCode = null;

        // Removing the listeners drops the anonymous listeners that hold a reference to the
        // activity.
        iconLeftView.setOnClickListener(null);
        iconLeftView = null;
        iconRightView.setOnClickListener(null);
        iconRightView = null;
        btSelectView.setOnClickListener(null);
        btSelectView = null;
    }
}
