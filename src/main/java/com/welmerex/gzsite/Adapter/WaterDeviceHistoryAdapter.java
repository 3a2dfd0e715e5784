/*
 * Shows a device's history readings as list rows. Each row shows the reading's time and its draft
 * value, with "--" in place of an empty field. The value's text colour is chosen from the record's
 * status code.
 */
package com.welmerex.gzsite.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.WaterDeviceHistoryBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;
import com.xuexiang.xutil.resource.ResUtils;

public class WaterDeviceHistoryAdapter extends BaseQuickAdapter<WaterDeviceHistoryBean.DataBean.ListBean, BaseViewHolder> {


    public WaterDeviceHistoryAdapter() {
        // Rows inflate item_water_details_list; the null initial data means the list starts empty
        // until data is supplied.
        super(R.layout.item_water_details_list, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, WaterDeviceHistoryBean.DataBean.ListBean item) {


        if (TextUtil.isEmpty(item.getTime())) {
            helper.setText(R.id.text_one, "--");
        } else {
            helper.setText(R.id.text_one, item.getTime());
        }

        if (TextUtil.isEmpty(item.getDraftValue())) {
            helper.setText(R.id.text_two, "--");
        } else {

            helper.setText(R.id.text_two, item.getDraftValue());
            TextView txt = (TextView) helper.getView(R.id.text_two);

            // Status 1 picks the warning colour and 2 the high colour; any other code, such as 0,
            // falls back to the normal colour.
            if (item.getStatus() == 1) {
                txt.setTextColor(ResUtils.getColor(R.color.color_ship_warn_txt));
            } else if (item.getStatus() == 2) {
                txt.setTextColor(ResUtils.getColor(R.color.color_ship_high_txt));
            } else {
                txt.setTextColor(ResUtils.getColor(R.color.color_ship_nomal_txt));
            }
        }


    }
}
