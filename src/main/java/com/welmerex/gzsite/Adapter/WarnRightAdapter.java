/*
 * Lists InvolvePeople entries from WarnDetailsBean in item_relevant_staff rows, the same layout
 * WarnLeftAdapter uses.
 */
package com.welmerex.gzsite.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.WarnDetailsBean;
import com.welmerex.gzsite.R;

public class WarnRightAdapter extends BaseQuickAdapter<WarnDetailsBean.Data.InvolvePeople, BaseViewHolder> {
    public WarnRightAdapter() {
        super(R.layout.item_relevant_staff, null);
    }

    /**
     * Name, worker type and phone are written as given, with no placeholder for an empty phone,
     * unlike WarnLeftAdapter.
     */
    @Override
    protected void convert(BaseViewHolder helper, WarnDetailsBean.Data.InvolvePeople item) {
        ((TextView)helper.getView(R.id.warn_name)).setText(item.getWorkerName());
        ((TextView)helper.getView(R.id.warn_work)).setText(item.getWorkerType());
        ((TextView)helper.getView(R.id.warn_phone)).setText(item.getWorkerPhone());

    }

}
