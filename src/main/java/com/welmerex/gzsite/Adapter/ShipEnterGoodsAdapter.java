/*
 * Shows an entered cargo as a two-column row: the name, then the count with the unit appended.
 * Either cell shows "--" when its value is empty, and the row's delete button is registered for
 * child clicks.
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ShipArriavalGoodDetailsBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;

public class ShipEnterGoodsAdapter extends BaseQuickAdapter<ShipArriavalGoodDetailsBean.DataBean.StockListBean, BaseViewHolder> {
    public ShipEnterGoodsAdapter() {
        super(R.layout.item_ship_enter_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipArriavalGoodDetailsBean.DataBean.StockListBean item) {
        helper.addOnClickListener(R.id.btn_delete);

        if (TextUtil.isEmpty(item.getCargoName())) {
            helper.setText(R.id.text_one, "--");
        } else {
            helper.setText(R.id.text_one, item.getCargoName());
        }

        if (TextUtil.isEmpty(item.getCargoCount())) {
            helper.setText(R.id.text_two, "--");
        } else {
            String s = item.getCargoCount();
            // The unit is joined with no separator, so "12" and "t" give "12t"; a unit with an
            // empty count is not shown at all.
            if (!TextUtil.isEmpty(item.getUnit())) {
                s = s + item.getUnit();
            }
            helper.setText(R.id.text_two, s);
        }

    }
}
