/*
 * Fills the three-column goods row with cargo code, cargo name, and count with the unit appended.
 * It uses the same layout as the arrival goods rows but puts different fields into it, and every
 * empty value is shown as "--".
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ShipGoodsDetailsBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;
import com.xuexiang.xutil.common.StringUtils;

public class ShipGoodsDetailsAdapter extends BaseQuickAdapter<ShipGoodsDetailsBean.DataBean.ShipQualifyInfoBean, BaseViewHolder> {
    public ShipGoodsDetailsAdapter() {
        super(R.layout.item_ship_goods_details, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipGoodsDetailsBean.DataBean.ShipQualifyInfoBean item) {

        if (TextUtil.isEmpty(item.getCargoCode())) {
            helper.setText(R.id.text_one, "--");
        } else {
            helper.setText(R.id.text_one, item.getCargoCode());
        }

        if (TextUtil.isEmpty(item.getCargoName())) {
            helper.setText(R.id.text_two, "--");
        } else {
            helper.setText(R.id.text_two, item.getCargoName());
        }

        if (TextUtil.isEmpty(item.getCargoCount())) {
            helper.setText(R.id.text_three, "--");
        } else {
            String s = item.getCargoCount();
            // The count is tested with TextUtil while the unit is tested with StringUtils; for
            // example "30" with an empty unit shows just "30".
            if (!StringUtils.isEmpty(item.getUnit())) {
                s = s + item.getUnit();
            }
            helper.setText(R.id.text_three, s);
        }
    }
}
