/*
 * Binds the bind screen's views and click handlers: the constructor finds each view by ID under
 * the source view, assigns nine activity fields, and routes clicks on the back icon, the submit
 * button and the ship row to the activity's onClick. unbind clears those fields and the three
 * listeners, and throws if it is called a second time.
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

public class WaterDeviceBindActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which is how a repeated unbind is detected.
     */
    private WaterDeviceBindActivity target;

    /**
     * Views kept only so unbind can detach their click listeners.
     */
    private View iconLeftView;
    private View btSelectView;
    private View layoutShipView;

    @UiThread
    public WaterDeviceBindActivity_ViewBinding(WaterDeviceBindActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaterDeviceBindActivity_ViewBinding(final WaterDeviceBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, if the layout lacks this ID.
        view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
        target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
        iconLeftView = view;
        // The debouncing listener drops further clicks until it re-enables itself, so a double tap
        // on submit opens one confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
        // icon_right is bound as a field only, with no click listener, so tapping it does nothing
        // even when it is visible.
        target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
        // text_id is read as a TextView, matching the activity field; an EditText in the layout
        // would also pass, since EditText is a TextView.
        target.mTxtId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'mTxtId'", TextView.class);
        target.mTxtShip = Utils.findRequiredViewAsType(source, R.id.txt_ship, "field 'mTxtShip'", TextView.class);
        target.mDeviceHight = Utils.findRequiredViewAsType(source, R.id.text_deice_hight, "field 'mDeviceHight'", EditText.class);
        target.mShipHight = Utils.findRequiredViewAsType(source, R.id.text_ship_hight, "field 'mShipHight'", EditText.class);
        target.mEarlyWarn = Utils.findRequiredViewAsType(source, R.id.text_early_warn, "field 'mEarlyWarn'", EditText.class);
        target.mWarnValue = Utils.findRequiredViewAsType(source, R.id.text_warn, "field 'mWarnValue'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_select, "method 'onClick'");
        btSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // layout_ship has no field; it is bound only so its clicks reach the activity's onClick,
        // which opens the ship search.
        view = Utils.findRequiredView(source, R.id.layout_ship, "method 'onClick'");
        layoutShipView = view;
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
        WaterDeviceBindActivity target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon_left = null;
        target.text_context = null;
        target.icon_right = null;
        target.mTxtId = null;
        target.mTxtShip = null;
        target.mDeviceHight = null;
        target.mShipHight = null;
        target.mEarlyWarn = null;
        target.mWarnValue = null;

        // Detaching the listeners drops the anonymous listeners that keep a reference to the
        // activity.
        iconLeftView.setOnClickListener(null);
        iconLeftView = null;
        btSelectView.setOnClickListener(null);
        btSelectView = null;
        layoutShipView.setOnClickListener(null);
        layoutShipView = null;
    }
}
