/*
 * Fills an arrival-history row with the ship name, dock name, ship type and time of a list entry.
 * Empty name, dock and time show "---". A null entry binds nothing, so the recycled row keeps
 * whatever a previous item wrote.
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ShipArrivalHistoryBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;

public class ShipArrivalHistoryAdapter extends BaseQuickAdapter<ShipArrivalHistoryBean.DataBean.ListBean, BaseViewHolder> {
    public ShipArrivalHistoryAdapter() {
        super(R.layout.item_ship_arrival_history, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipArrivalHistoryBean.DataBean.ListBean item) {
        if (item != null) {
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
                // An empty ship type is blanked rather than shown as "---", and setting "" also
                // clears text left over from the view's previous use.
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
