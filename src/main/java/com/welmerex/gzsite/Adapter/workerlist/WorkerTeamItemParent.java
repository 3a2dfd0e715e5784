/*
 * Top level of the construction-worker tree: each company team row shows getCompanyTeamName and
 * getNum. It expands into items that ItemHelperFactory builds from getWorkerTeamInfoList, with
 * this row as their parent.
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
 * Group item for one company team of the construction tree. Its children are its group teams.
 */
public class WorkerTeamItemParent extends TreeItemGroup<ConstructionWorkerBeanGZ.GroupWorkerTeam> {

    @Override
    public List<TreeItem> initChildList(ConstructionWorkerBeanGZ.GroupWorkerTeam data) {
        return ItemHelperFactory.createItems(data.getWorkerTeamInfoList(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_one;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.tv_content, data.getCompanyTeamName());
        // A getNum of 30 shows 共计30人; the count comes from the data, not from the number of
        // children.
        holder.setText(R.id.worker_num, "共计" + data.getNum() + "人");
    }
}
