/*
 * Binds ShipGoodsDetailsActivity's annotated fields to views in its layout, routes back-icon
 * clicks to the activity's onClick, and clears all of it in unbind. The one-argument constructor
 * searches from the window's decor view; the two-argument one does every lookup, and each lookup
 * throws with the field's name when its id is missing or has the wrong view type. The back icon's
 * view is kept so unbind can detach its listener.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

/**
 * 船舶载物界面数据绑定
 * */
public class ShipGoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ShipGoodsDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View view2131296770;

    @UiThread
    public ShipGoodsDetailsActivity_ViewBinding(ShipGoodsDetailsActivity target) {
        // The decor view is the root of the whole window, so lookups cover the activity's entire
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShipGoodsDetailsActivity_ViewBinding(final ShipGoodsDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
        target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
        view2131296770 = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The remaining views get no listeners and are found and cast in one step.
        target.text_context = Utils.findRequiredViewAsType(source,
                R.id.text_context, "field 'text_context'", TextView.class);
        target.icon_right = Utils.findRequiredViewAsType(source,
                R.id.icon_right, "field 'icon_right'", ImageView.class);

        target.mPrlView = Utils.findRequiredViewAsType(source,
                R.id.prl_view, "field 'mPrlView'", SwipeRefreshLayout.class);

        target.mTxtName = Utils.findRequiredViewAsType(source,
                R.id.text_name, "field 'mTxtName'", TextView.class);
        target.mTxtInTime = Utils.findRequiredViewAsType(source,
                R.id.text_in_time, "field 'mTxtInTime'", TextView.class);
        target.mTxtOutTime = Utils.findRequiredViewAsType(source,
                R.id.text_out_time, "field 'mTxtOutTime'", TextView.class);
        target.mTxtWharf = Utils.findRequiredViewAsType(source,
                R.id.text_wharf, "field 'mTxtWharf'", TextView.class);
        target.mTxtNote = Utils.findRequiredViewAsType(source,
                R.id.text_note, "field 'mTxtNote'", TextView.class);

        target.mLayoutPhoto = Utils.findRequiredViewAsType(source,
                R.id.layout_photo, "field 'mLayoutPhoto'", LinearLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source,
                R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        target.mLayoutGoodsList = Utils.findRequiredViewAsType(source,
                R.id.layout_goods_list, "field 'mLayoutGoodsList'", LinearLayout.class);

        target.mRvPhoto = Utils.findRequiredViewAsType(source,
                R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
        target.mRvShip = Utils.findRequiredViewAsType(source,
                R.id.rv_ship, "field 'mRvShip'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShipGoodsDetailsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to its views once the bindings are
        // cleared.
        target.icon_left = null;
        target.text_context = null;
        target.icon_right = null;

        target.mPrlView = null;

        target.mTxtName = null;
        target.mTxtInTime = null;
        target.mTxtOutTime = null;
        target.mTxtWharf = null;
        target.mTxtNote = null;

        target.mLayoutPhoto = null;
        target.mLayoutError = null;
        target.mLayoutGoodsList = null;

        target.mRvPhoto = null;
        target.mRvShip = null;

        // Removing the listener ends the view's reference to the activity through the anonymous
        // click handler.
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
    }
}
