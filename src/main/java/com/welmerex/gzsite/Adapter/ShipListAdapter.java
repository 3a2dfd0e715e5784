/*
 * Binds a ship list row: name and type, with "---" for empty values, plus an optional draft badge.
 * The badge, its title and its text appear only when the draft value is non-empty and a status is
 * present. Status 0, 1 or 2 picks the badge background and text colour. Otherwise the badge and
 * its title are hidden and the number is reset to "---" for recycled rows.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ShipListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;
import com.xuexiang.xutil.resource.ResUtils;

public class ShipListAdapter extends BaseQuickAdapter<ShipListBean.DataBean.ListBean, BaseViewHolder> {

    Context context;

    public ShipListAdapter(Context context) {
        super(R.layout.item_ship_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipListBean.DataBean.ListBean item) {
        if (item != null) {
            if (TextUtil.isEmpty(item.getShipName())) {
                helper.setText(R.id.txt_name, "---");
            } else {
                helper.setText(R.id.txt_name, item.getShipName());
            }

            if (TextUtil.isEmpty(item.getShipType())) {
                helper.setText(R.id.txt_type, "---");
            } else {
                helper.setText(R.id.txt_type, item.getShipType());
            }

            // The null check on status must come first, because the later == comparisons unbox it
            // and would throw on null.
            if (!TextUtil.isEmpty(item.getDraftVal()) && item.getStatus() != null) {
                helper.setVisible(R.id.txt_water_title, true);
                helper.setVisible(R.id.layout_water_num, true);

                LinearLayout layout = (LinearLayout) helper.getView(R.id.layout_water_num);
                TextView txt = (TextView) helper.getView(R.id.txt_num);

                // Cut to the first six characters, not rounded: "12.345678" becomes "12.345".
                if (item.getDraftVal().length() > 6) {
                    txt.setText(item.getDraftVal().substring(0, 6));
                } else {
                    txt.setText(item.getDraftVal());
                }
                // A status outside 0 to 2 sets neither background nor colour, so the badge keeps
                // the look of the row's previous item.
                if (item.getStatus() == 0) {
                    //正常
                    layout.setBackground(ResUtils.getDrawable(R.drawable.shape_ship_list_nomal));
                    txt.setTextColor(ResUtils.getColor(R.color.color_ship_nomal_txt));
                } else if (item.getStatus() == 1) {
                    //预警
                    layout.setBackground(ResUtils.getDrawable(R.drawable.shape_ship_list_warn));
                    txt.setTextColor(ResUtils.getColor(R.color.color_ship_warn_txt));
                } else if (item.getStatus() == 2) {
                    //超载 高风险
                    layout.setBackground(ResUtils.getDrawable(R.drawable.shape_ship_list_high));
                    txt.setTextColor(ResUtils.getColor(R.color.color_ship_high_txt));
                }
            } else {
                //无吃水 数据
                helper.setVisible(R.id.txt_water_title, false);
                helper.setVisible(R.id.layout_water_num, false);
                helper.setText(R.id.txt_num, "---");
            }


        }
    }
}
