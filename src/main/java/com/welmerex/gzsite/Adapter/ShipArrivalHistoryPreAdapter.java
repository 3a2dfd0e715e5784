/*
 * Binds the same four fields as the history rows, using the item_ship_arrival_pre layout, and also
 * exposes a delete button. Empty name, dock and time show "---", an empty ship type shows nothing,
 * and a null entry binds nothing.
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ShipArrivalHistoryBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;

public class ShipArrivalHistoryPreAdapter extends BaseQuickAdapter<ShipArrivalHistoryBean.DataBean.ListBean, BaseViewHolder> {
    public ShipArrivalHistoryPreAdapter() {
        super(R.layout.item_ship_arrival_pre, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipArrivalHistoryBean.DataBean.ListBean item) {
        if (item != null) {
            // The click is delivered to the adapter's child-click listener with the row position;
            // the adapter itself removes nothing.
            helper.addOnClickListener(R.id.btn_delete);

            if (TextUtil.isEmpty(item.getShipName())) {
                helper.setText(R.id.txt_name, "---");
            } else {
                helper.setText(R.id.txt_name, item.getShipName());
            }
            if (TextUtil.isEmpty(item.getDockName())) {
                helper.setText(R.id.txt_type, "---");
            } else {
                helper.setText(R.id.txt_type, item.getDockName());
            }

            if (TextUtil.isEmpty(item.getShipType())) {
                // Cleared to "" rather than "---", so a recycled row does not keep an older type.
                helper.setText(R.id.txt_ship_type, "");
            } else {
                helper.setText(R.id.txt_ship_type, item.getShipType());
            }
            if (TextUtil.isEmpty(item.getTime())) {
                helper.setText(R.id.txt_time, "---");
            } else {
                helper.setText(R.id.txt_time, item.getTime());
            }

        }
    }
}
