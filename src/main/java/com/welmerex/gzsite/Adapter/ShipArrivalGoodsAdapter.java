/*
 * Binds each stock entry of an arrival's goods list to a three-column row showing cargo name,
 * count and unit. Each value is checked with TextUtil.isEmpty and replaced by "--" when empty.
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ShipArriavalGoodDetailsBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;

public class ShipArrivalGoodsAdapter extends BaseQuickAdapter<ShipArriavalGoodDetailsBean.DataBean.StockListBean, BaseViewHolder> {
    public ShipArrivalGoodsAdapter() {
        super(R.layout.item_ship_goods_details, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipArriavalGoodDetailsBean.DataBean.StockListBean item) {
        if (TextUtil.isEmpty(item.getCargoName())) {
            helper.setText(R.id.text_one, "--");
        } else {
            helper.setText(R.id.text_one, item.getCargoName());
        }

        if (TextUtil.isEmpty(item.getCargoCount())) {
            helper.setText(R.id.text_two, "--");
        } else {
            helper.setText(R.id.text_two, item.getCargoCount());
        }

        // The unit has its own column here rather than being joined to the count.
        if (TextUtil.isEmpty(item.getUnit())) {
            helper.setText(R.id.text_three, "--");
        } else {
            helper.setText(R.id.text_three, item.getUnit());
        }
    }
}
