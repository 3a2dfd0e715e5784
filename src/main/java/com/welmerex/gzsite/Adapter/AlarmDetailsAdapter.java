/*
 * Binds alarm-contact detail rows. Each row shows a first column picked by the alarm type code
 * given at construction, then the worker's name, phone and the time-of-day part of the creation
 * timestamp.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.AlarmDetailsBean;
import com.welmerex.gzsite.R;

/**
 * 报警联系人详情adapter
 */
public class AlarmDetailsAdapter extends BaseQuickAdapter<AlarmDetailsBean.DataBean.ListBean, BaseViewHolder> {

    Context context;
    private String type;

    /**
     * type is a code string, compared as text against "21", "11", "13", "14" and "16" in convert.
     */
    public AlarmDetailsAdapter(Context context,String type){
        super(R.layout.item_alarm_details,null);
        this.context=context;
        this.type=type;
    }
    @Override
    protected void convert(BaseViewHolder helper, AlarmDetailsBean.DataBean.ListBean item) {

        if (item!=null){
            // For "21" the first column shows the vehicle code. For "11" it shows the first 5
            // characters of the message, and for "13", "14" and "16" the first 6. Any other code
            // writes nothing to text_one.
            if ("21".equals(type)){
                helper.setText(R.id.text_one,item.getVehicleCode());
            }else if ("11".equals(type)){
                helper.setText(R.id.text_one,item.getMessage().substring(0,5));
            }else if ("13".equals(type)){
                helper.setText(R.id.text_one,item.getMessage().substring(0,6));
            }else if ("14".equals(type)){
                helper.setText(R.id.text_one,item.getMessage().substring(0,6));
            }else if ("16".equals(type)){
                helper.setText(R.id.text_one,item.getMessage().substring(0,6));
            }

            helper.setText(R.id.text_two,item.getWorkerName());
            helper.setText(R.id.text_three,item.getPhone());
            // substring(11,19) keeps the 8 characters at indexes 11 to 18, which is hh:mm:ss for a
            // timestamp laid out as a 10-character date, a space, then the time. The value needs
            // at least 19 characters.
            helper.setText(R.id.text_four,item.getCreateTime().substring(11,19));
        }
    }
}
