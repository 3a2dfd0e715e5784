/*
 * Draws a timeline of past cargo checks in which each row shows a status text and a coloured dot.
 * For the status "不合格", time, goods and weight are shown as "--" with a red dot. Any other
 * non-empty status shows the real values with a blue dot. The whole bind sits in a try block, so
 * an exception is printed and the row is left as far as binding got.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ShipHistoryGoods;
import com.welmerex.gzsite.R;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

public class ShipHistoryGoodsAdapter extends BaseQuickAdapter<ShipHistoryGoods.DataBean.ListBean, BaseViewHolder> {

    Context context;

    public ShipHistoryGoodsAdapter(Context context) {
        super(R.layout.item_historical_materials, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipHistoryGoods.DataBean.ListBean item) {
        try {
            TextView txtStatus = (TextView) helper.getView(R.id.txt_status);
            ImageView imageView = (ImageView) helper.getView(R.id.img_circle);
            txtStatus.setText(item.getStatus());
            // Only the row at adapter position 0 shows div_first; every other row shows
            // div_second.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.div_first, true);
                helper.setVisible(R.id.div_second, false);
            } else {
                helper.setVisible(R.id.div_first, false);
                helper.setVisible(R.id.div_second, true);
            }

            // When the status is empty, the detail texts, status colour and dot are not set at
            // all, so a recycled row keeps its earlier values.
            if (!StringUtils.isEmpty(item.getStatus())) {
                if (item.getStatus().equals("不合格")) {
                    helper.setText(R.id.txt_time, "--");
                    helper.setText(R.id.txt_goods, "--");
                    helper.setText(R.id.txt_weight, "--");
                    txtStatus.setTextColor(ResUtils.getColor(R.color.color_ship_goods_fail));
                    imageView.setImageResource(R.drawable.red_circle);
                } else {
                    helper.setText(R.id.txt_time, item.getTime());
                    helper.setText(R.id.txt_goods, item.getCargoName());
                    // The weight cell joins count and unit with no separator, so "30" and "t" give
                    // "30t".
                    String s = item.getCargoCount();
                    if (!StringUtils.isEmpty(item.getUnit())) {
                        s = s + item.getUnit();
                    }
                    helper.setText(R.id.txt_weight, s);
                    txtStatus.setTextColor(ResUtils.getColor(R.color.color_ship_goods_ok));
                    imageView.setImageResource(R.drawable.blue_circle);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
