/*
 * Binds each equipment list row to the vehicle code, the type id and the start time cut down to
 * its date.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.EquipmentInfoListBean;
import com.welmerex.gzsite.R;

public class EquipInformationAdapter extends BaseQuickAdapter<EquipmentInfoListBean.DataBean.ListBean, BaseViewHolder> {


    Context context;

    public EquipInformationAdapter(Context context) {
        super(R.layout.item_nice,null);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper,EquipmentInfoListBean.DataBean.ListBean item) {


        helper.setText(R.id.text_one,item.getVehicleCode());
        helper.setText(R.id.text_two,item.getTypeId());
        // Keeps the first ten characters, so a "yyyy-MM-dd HH:mm:ss" value becomes "yyyy-MM-dd". A
        // shorter or null start time throws while the row binds.
        String time= item.getStartTime().substring(0,10);
        helper.setText(R.id.text_three,time);


    }
}
