/*
 * Supplies maintenance-warning rows from the tower device list. Convert binds no item data, so
 * each row shows the item_maintain_warn layout as inflated.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.TowerDevicesBean;
import com.welmerex.gzsite.R;

public class MaintainWarnItemAdapter extends BaseQuickAdapter<TowerDevicesBean.Data, BaseViewHolder> {

    /**
     * Kept from the constructor; nothing in the class reads it.
     */
    Context context;

    public MaintainWarnItemAdapter(Context context) {
        super(R.layout.item_maintain_warn,null);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, TowerDevicesBean.Data item) {



    }
}
