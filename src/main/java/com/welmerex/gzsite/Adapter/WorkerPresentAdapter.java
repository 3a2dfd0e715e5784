/*
 * Shows teams as rows, each with the team name, a head-count label and a label naming the team
 * leader.
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.TeamMasterBean;
import com.welmerex.gzsite.R;

public class WorkerPresentAdapter extends BaseQuickAdapter<TeamMasterBean.TeamMaster, BaseViewHolder> {

    public WorkerPresentAdapter() {
        super(R.layout.item_worker_present_info, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMasterBean.TeamMaster item) {

        helper.setText(R.id.team_name, item.getTeamName());
        // A people count of 8 shows as "共计8人"; a null count would show as "null".
        helper.setText(R.id.team_sum, "共计"+item.getPeople_NUM()+"人");
        helper.setText(R.id.team_leader, "组长："+item.getTeamLeader());
    }

}
