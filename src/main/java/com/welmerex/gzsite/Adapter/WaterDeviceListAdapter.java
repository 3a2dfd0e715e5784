/*
 * Shows water devices as list rows, each with the device id and its bind state. A third view shows
 * an action label whose text and colour depend on whether the device is bound.
 */
package com.welmerex.gzsite.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.WaterDeviceListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;
import com.xuexiang.xutil.resource.ResUtils;

public class WaterDeviceListAdapter extends BaseQuickAdapter<WaterDeviceListBean.DataBean.ListBean, BaseViewHolder> {


    public WaterDeviceListAdapter() {
        super(R.layout.item_water_device_list, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, WaterDeviceListBean.DataBean.ListBean item) {

        if (TextUtil.isEmpty(item.getDeviceId())) {
            helper.setText(R.id.text_one, "--");
        } else {
            helper.setText(R.id.text_one, item.getDeviceId());
        }
        if (TextUtil.isEmpty(item.getBindStatus())) {
            // An empty bind status shows the unbound label and leaves text_three untouched.
            helper.setText(R.id.text_two, "未绑定");
        } else {
            helper.setText(R.id.text_two, item.getBindStatus());

            TextView txt = (TextView) helper.getView(R.id.text_three);
            // Only the exact bound label gets the normal colour and the details text; any other
            // non-empty status is shown as waiting to be bound, in the warning colour.
            if ("已绑定".equals(item.getBindStatus())) {
                 txt.setTextColor(ResUtils.getColor(R.color.color_ship_nomal_txt));
                 txt.setText("详情");
             }else {
                txt.setTextColor(ResUtils.getColor(R.color.color_ship_warn_txt));
                txt.setText("待绑定");
             }
        }

    }
}
