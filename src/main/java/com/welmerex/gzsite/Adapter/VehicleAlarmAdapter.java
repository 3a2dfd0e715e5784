/*
 * Fills item_alarm_vehicle rows from VehicleAlarmBean.DataBean.ListBean records, choosing what the
 * first column shows by the type string given to the constructor. The other three columns take
 * worker name, phone, and count followed by 分钟.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.VehicleAlarmBean;
import com.welmerex.gzsite.R;

public class VehicleAlarmAdapter extends BaseQuickAdapter<VehicleAlarmBean.DataBean.ListBean, BaseViewHolder> {
    Context context;
    private String type;
    /**
     * Reassigned to the current row's views at the start of each convert, so they always refer to
     * the row most recently bound.
     */
    private TextView text_one, text_two, text_three, text_four;

    public VehicleAlarmAdapter(Context context, String type) {
        super(R.layout.item_alarm_vehicle, null);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleAlarmBean.DataBean.ListBean item) {
        text_one = helper.getView(R.id.text_one);
        text_two = helper.getView(R.id.text_two);
        text_three = helper.getView(R.id.text_three);
        text_four = helper.getView(R.id.text_four);
        if (item != null) {
            // Type "11" keeps the first five characters of the message, "13", "14" and "16" keep
            // the first six, and "21" shows the vehicle code. The message must be at least that
            // long; for example, an eight-character message under "11" shows characters 0 to 4.
            // Any other type leaves text_one untouched.
            switch (type) {
                case "11":
                    text_one.setText(item.getMessage().substring(0, 5));
                    break;

                case "16":
                    text_one.setText(item.getMessage().substring(0, 6));
                    break;

                case "13":
                    text_one.setText(item.getMessage().substring(0, 6));
                    break;

                case "14":
                    text_one.setText(item.getMessage().substring(0, 6));
                    break;

                case "21":
                    text_one.setText(item.getVehicleCode());
                    break;

            }

            text_two.setText(item.getWorkerName());
            text_three.setText(item.getPhone());
            text_four.setText(item.getCount() + "分钟");
        }

    }


}
