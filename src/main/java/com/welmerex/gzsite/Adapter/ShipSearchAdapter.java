/*
 * Shows search results with the ship name and type exactly as returned, without the empty-value
 * placeholders the other list adapters use.
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ShipListBean;
import com.welmerex.gzsite.R;

public class ShipSearchAdapter extends BaseQuickAdapter<ShipListBean.DataBean.ListBean, BaseViewHolder> {

    public ShipSearchAdapter() {
        super(R.layout.item_ship_search_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipListBean.DataBean.ListBean item) {

        helper.setText(R.id.text_one, item.getShipName());
        helper.setText(R.id.text_two, item.getShipType());

    }
}
