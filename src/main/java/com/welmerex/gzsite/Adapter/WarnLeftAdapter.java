/*
 * Lists ManagePeople entries from WarnDetailsBean in item_relevant_staff rows, showing name,
 * worker type and phone.
 */
package com.welmerex.gzsite.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.WarnDetailsBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;

public class WarnLeftAdapter extends BaseQuickAdapter<WarnDetailsBean.Data.ManagePeople, BaseViewHolder> {
    public WarnLeftAdapter() {
        super(R.layout.item_relevant_staff, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarnDetailsBean.Data.ManagePeople item) {
        ((TextView)helper.getView(R.id.warn_name)).setText(item.getWorkerName());
        ((TextView)helper.getView(R.id.warn_work)).setText(item.getWorkerType());
        // A phone that TextUtil.isEmpty reports as empty is shown as "-" so the column is not
        // blank. Name and type are written unchecked.
        if(!TextUtil.isEmpty(item.getWorkerPhone())){
            ((TextView)helper.getView(R.id.warn_phone)).setText(item.getWorkerPhone());
        }else{
            ((TextView)helper.getView(R.id.warn_phone)).setText("-");
        }

    }

}
