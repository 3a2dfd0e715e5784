/*
 * Shows team members as rows, each giving the worker's type, phone number and name, copied from
 * the item as they are.
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.TeamMemberBean;
import com.welmerex.gzsite.R;

public class WorkerGroupListAdapter extends BaseQuickAdapter<TeamMemberBean.TeamMember, BaseViewHolder> {

    public WorkerGroupListAdapter() {
        super(R.layout.item_worker_group_info, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberBean.TeamMember item) {

        // Values are set with no empty check, so a blank field leaves its view blank.
        helper.setText(R.id.worker_group_info, item.getWorker_TYPE());
        helper.setText(R.id.worker_group_phone, item.getCell_PHONE());
        helper.setText(R.id.worker_group_name, item.getWorker_NAME());
    }
}
