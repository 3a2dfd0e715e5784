/*
 * Group row for one team master in the worker tree. It shows the team name and head count and
 * builds its children from the worker list, each child becoming a row of its own.
 */
package com.welmerex.gzsite.Adapter.workerlist;

import android.support.annotation.NonNull;

import com.welmerex.gzsite.Model.ConstructionWorkerBeanGZ;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.treerecyclerview.base.ViewHolder;
import com.welmerex.gzsite.View.treerecyclerview.factory.ItemHelperFactory;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItem;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItemGroup;

import java.util.List;

public class WorkerTeamItemThird
        extends TreeItemGroup<ConstructionWorkerBeanGZ.GroupWorkerTeam.WorkerTeamInfoList.WorkerTeamMasterInfoList> {

    @Override
    public List<TreeItem> initChildList(ConstructionWorkerBeanGZ.GroupWorkerTeam.WorkerTeamInfoList.WorkerTeamMasterInfoList data) {
        // Passing this as the parent links each created worker item back to this group.
        return ItemHelperFactory.createItems(data.getWorkerInfoList(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_third;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.tv_content, data.getTeamName());

        // The count is shown inside a fixed label built by string concatenation.
        holder.setText(R.id.worker_num, "共计"+data.getNum()+"人");
    }

}
