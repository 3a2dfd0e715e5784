/*
 * Connects the water-level fragment to its inflated layout. The constructor looks up nine views by
 * id, checks each against the expected widget type and stores it in the matching fragment field,
 * throwing when a view is missing or of another type. unbind clears those same fields, so
 * afterwards the fragment holds none of them.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

/**
 * 水位
 */
public class FragmentWaterLevelMeter_ViewBinding implements Unbinder {
    private FragmentWaterLevelMeter target;

    @UiThread
    public FragmentWaterLevelMeter_ViewBinding(FragmentWaterLevelMeter target, View source) {
        this.target = target;

        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTxtName'", TextView.class);
        target.mTxtCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'mTxtCode'", TextView.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTxtTime'", TextView.class);
        target.mTxtWarn = Utils.findRequiredViewAsType(source, R.id.text_warn, "field 'mTxtWarn'", TextView.class);
        target.mTxtHigh = Utils.findRequiredViewAsType(source, R.id.text_high, "field 'mTxtHigh'", TextView.class);
        target.mTxtWater = Utils.findRequiredViewAsType(source, R.id.text_water, "field 'mTxtWater'", TextView.class);
        target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
        // The two panel layouts are bound along with the text views because the fragment switches
        // their visibility when a reading arrives.
        target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", LinearLayout.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentWaterLevelMeter target = this.target;
        // unbind may run once per binding: target is cleared before the fields, so a repeat call
        // throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtName = null;
        target.mTxtCode = null;
        target.mTxtTime = null;
        target.mTxtWarn = null;
        target.mTxtHigh = null;
        target.mTxtWater = null;
        target.prl_view = null;
        target.mLayoutNoData = null;
        target.mLayoutContent = null;
    }
}
