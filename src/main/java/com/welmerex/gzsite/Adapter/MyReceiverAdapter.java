/*
 * Shows received tower-device rows without binding item fields. Each row's deal button is
 * registered as a child click for the adapter's item-child click listener.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.TowerDevicesBean;
import com.welmerex.gzsite.R;

public class MyReceiverAdapter extends BaseQuickAdapter<TowerDevicesBean.Data, BaseViewHolder> {

    /**
     * Overwritten on every bind, so it only holds the button of the most recently bound row.
     */
    private  Button btn_deal;
    Context context;

    public MyReceiverAdapter(Context context) {
        super(R.layout.item_my_receiver,null);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, TowerDevicesBean.Data item) {


        btn_deal=(Button) helper.getView(R.id.btn_deal);



        helper.addOnClickListener(R.id.btn_deal);



    }


}
