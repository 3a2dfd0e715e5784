/*
 * Binds tower crane rows: device name, operator name and phone, top height, forearm length, device
 * number, maximum lifting weight, and an online or offline status badge.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.TowerDevicesBean;
import com.welmerex.gzsite.R;

/**
 * 塔机列表adapter
 */
public class CraneListAdapter extends BaseQuickAdapter<TowerDevicesBean.Data, BaseViewHolder> {

    Context context;

    public CraneListAdapter(Context context){
        super(R.layout.item_crane_list,null);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, TowerDevicesBean.Data item) {

        if (item!=null){

            // Name, height, arm length, device number and load are written only when non-null.
            if (item.getDeviceName()!=null){
                helper.setText(R.id.item_crane_name,item.getDeviceName());
            }
            // Missing worker info shows "未知" for both fields.
            // Null name or phone shows "未知".
            if (item.getWorkerInfo()!=null && item.getWorkerInfo().getWorker_name()!=null){
                helper.setText(R.id.item_crane_worker,item.getWorkerInfo().getWorker_name());
            }else {
                helper.setText(R.id.item_crane_worker,"未知");
            }
            if (item.getWorkerInfo()!=null && item.getWorkerInfo().getCell_phone()!=null){
                helper.setText(R.id.item_crane_phone,item.getWorkerInfo().getCell_phone());
            }else {
                helper.setText(R.id.item_crane_phone,"未知");
            }

            if (item.getTopheight()!=null){
                // Units are appended as text. A top height of 40 shows as "40m", the arm length
                // also takes "m", and the lifting weight takes "t".
                helper.setText(R.id.text_crane_height,item.getTopheight()+"m");
            }
            if (item.getForearmlength() !=null){
                helper.setText(R.id.text_crane_arm_length,item.getForearmlength()+"m");
            }
            if (item.getDevice() !=null){
                helper.setText(R.id.text_crane_no,item.getDevice());
            }
            if (item.getMaxliftingweight() !=null){
                helper.setText(R.id.text_crane_load,item.getMaxliftingweight()+"t");
            }

            // Only online == 1 counts as 正常 with the green shape. Every other value, 0 included,
            // shows 离线 with the red shape.
            if (item.getOnline()==1){
                helper.setText(R.id.item_crane_state,"正常");
                Drawable drawable =context.getResources().getDrawable(R.drawable.home_info_bg_shape_green);
                helper.getView(R.id.item_crane_state).setBackground(drawable);
            }else {
                helper.setText(R.id.item_crane_state,"离线");
                Drawable drawable =context.getResources().getDrawable(R.drawable.home_info_bg_shape_red);
                helper.getView(R.id.item_crane_state).setBackground(drawable);
            }



        }


    }
}
