/*
 * Second level of the company tree: a team row shows the team name and count. It expands into
 * worker items that ItemHelperFactory builds from getWorkerMasterlist, with this row as their
 * parent.
 */
package com.welmerex.gzsite.Adapter.workerlist;

import android.support.annotation.NonNull;

import com.welmerex.gzsite.Model.CompanyTeamAndWorkerBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.treerecyclerview.base.ViewHolder;
import com.welmerex.gzsite.View.treerecyclerview.factory.ItemHelperFactory;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItem;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItemGroup;

import java.util.List;

/**
 * Group item for one team of a company. Its children are the team's workers.
 */
public class TeamItemParent extends TreeItemGroup<CompanyTeamAndWorkerBean.CompanyMasterlist.TeamMasterlist> {

    @Override
    public List<TreeItem> initChildList(CompanyTeamAndWorkerBean.CompanyMasterlist.TeamMasterlist data) {
        return ItemHelperFactory.createItems(data.getWorkerMasterlist(), this);
    }

    @Override
    public int getLayoutId() {
        // Uses the same item_two layout as WorkerTeamItemChild, so the second levels of both trees
        // look alike.
        return R.layout.item_two;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.tv_content, data.getTeam_name());
        // For example, a team count of 5 shows 共计5人.
        holder.setText(R.id.worker_num, "共计" + data.getTeamMasterCount() + "人");
    }
}
