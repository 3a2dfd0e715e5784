/*
 * Renders a ship arrival row: ship name, dock name, and a status label whose text, colour and set
 * of visible buttons depend on the state string. "2" means departed and shows only the view
 * button. "1" means awaiting departure and shows only the edit button, labelled for cargo. Any
 * other value, null included, means not yet entered and shows edit, labelled for the ship, plus
 * delete.
 */
package com.welmerex.gzsite.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ShipArriveListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;
import com.xuexiang.xutil.resource.ResUtils;

public class ShipArriveAdapter extends BaseQuickAdapter<ShipArriveListBean.DataBean, BaseViewHolder> {
    public ShipArriveAdapter() {
        super(R.layout.item_ship_arrive_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipArriveListBean.DataBean item) {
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

            Button view = helper.getView(R.id.btn_view);
            Button edit = helper.getView(R.id.btn_edit);
            Button delete = helper.getView(R.id.btn_delete);
            TextView txtView = helper.getView(R.id.txt_status);
            // All three buttons get listeners on every bind whatever the state; visibility decides
            // which can be pressed, and the host tells them apart by view id.
            helper.addOnClickListener(R.id.btn_delete);
            helper.addOnClickListener(R.id.btn_edit);
            helper.addOnClickListener(R.id.btn_view);

            // The constant is compared first, so a null state falls through to the last branch
            // instead of throwing.
            if (("2").equals(item.getState())) {
                //已离港
                view.setVisibility(View.VISIBLE);
                // Each branch sets all three button visibilities and the label, since a recycled
                // row still carries the previous item's settings.
                edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                txtView.setText("离港");
                txtView.setTextColor(ResUtils.getColor(R.color.color_ship_leave));
            } else if (("1").equals(item.getState())) {
                //待离港
                view.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                txtView.setText("待离港");
                // The same btn_edit id is used in both the "1" state and the last branch, so the
                // host has to check the item's state to tell the two meanings apart.
                edit.setText("编辑货物");
                txtView.setTextColor(ResUtils.getColor(R.color.color_ship_warn_txt));
            } else {
                //未进港
                view.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                txtView.setText("未进港");
                edit.setText("编辑船舶");
                txtView.setTextColor(ResUtils.getColor(R.color.color_ship_nomal_txt));
            }

        }
    }
}
