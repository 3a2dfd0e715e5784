/*
 * Second level of the construction-worker tree: a group-team row shows its group team name and the
 * getNum count. It expands into items that ItemHelperFactory makes from
 * getWorkerTeamMasterInfoList, with this row as their parent, so this class is itself a group and
 * builds children.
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

/**
 * Group item for one group team of the construction tree. Its children are its team masters.
 */
public class WorkerTeamItemChild extends TreeItemGroup<ConstructionWorkerBeanGZ.GroupWorkerTeam.WorkerTeamInfoList> {

    @Override
    public List<TreeItem> initChildList(ConstructionWorkerBeanGZ.GroupWorkerTeam.WorkerTeamInfoList data) {
        return ItemHelperFactory.createItems(data.getWorkerTeamMasterInfoList(), this);
    }

    @Override
    public int getLayoutId() {
        // Uses the same item_two layout as TeamItemParent, one level under the item_one rows.
        return R.layout.item_two;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.tv_content, data.getGroupTeamName());
        holder.setText(R.id.worker_num, "共计" + data.getNum() + "人");
    }
}
