/*
 * Adapts WarningBean.Data items to rows inflated from item_worker_details_help, starting with no
 * data.
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.WarningBean;
import com.welmerex.gzsite.R;

public class WorkerDetailsHelpAdapter extends BaseQuickAdapter<WarningBean.Data, BaseViewHolder> {

    public WorkerDetailsHelpAdapter() {
        super(R.layout.item_worker_details_help, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningBean.Data item) {

    }

}
