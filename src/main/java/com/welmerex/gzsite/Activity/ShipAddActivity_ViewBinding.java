/*
 * Binds ShipAddActivity's annotated view fields by their IDs and routes taps on the back icon, the
 * date text and the submit button to the activity's onClick. The one-argument constructor binds
 * against the activity window's decor view, so it has to run after the content view is set. unbind
 * clears every bound field and click listener, and it may be called only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class ShipAddActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private ShipAddActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View iconLeftView;
    private View textTimeView;
    private View btSelectView;

    @UiThread
    public ShipAddActivity_ViewBinding(ShipAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShipAddActivity_ViewBinding(final ShipAddActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, so a missing ID produces a
        // readable error.
        view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
        target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
        iconLeftView = view;
        // Each tap passes through a debouncing listener before reaching onClick, which then
        // switches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
        target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", EditText.class);
        target.textRanks = Utils.findRequiredViewAsType(source, R.id.text_ranks, "field 'textRanks'", EditText.class);
        view = Utils.findRequiredView(source, R.id.text_time, "field 'textTime' and method 'onClick'");
        target.textTime = Utils.castView(view, R.id.text_time, "field 'textTime'", TextView.class);
        textTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
        target.mSpinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'mSpinnerType'", Spinner.class);
        target.rvTaskPic = Utils.findRequiredViewAsType(source, R.id.rv_task_pic, "field 'rvTaskPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_select, "field 'btSelect' and method 'onClick'");
        target.btSelect = Utils.castView(view, R.id.bt_select, "field 'btSelect'", Button.class);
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
        ShipAddActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon_left = null;
        target.text_context = null;
        target.icon_right = null;
        target.textName = null;
        target.textRanks = null;
        target.textTime = null;
        target.textPhone = null;
        target.mSpinnerType = null;
        target.rvTaskPic = null;
        target.btSelect = null;

        // Detaching the listeners drops the views' references to the activity through the
        // anonymous classes.
        iconLeftView.setOnClickListener(null);
        iconLeftView = null;
        textTimeView.setOnClickListener(null);
        textTimeView = null;
        btSelectView.setOnClickListener(null);
        btSelectView = null;
    }
}
