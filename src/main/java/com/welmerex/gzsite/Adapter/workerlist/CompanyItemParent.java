/*
 * Top level of the company tree: each company row shows its name and worker total. Its children
 * are built by ItemHelperFactory from the team list, with this item as their parent. It uses
 * layout item_one, as WorkerTeamItemParent does in the construction tree.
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
 * Group item for one service company. Its children are the company's teams.
 */
public class CompanyItemParent extends TreeItemGroup<CompanyTeamAndWorkerBean.CompanyMasterlist> {

    @Override
    public List<TreeItem> initChildList(CompanyTeamAndWorkerBean.CompanyMasterlist data) {
        return ItemHelperFactory.createItems(data.getTeamMasterlist(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_one;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.tv_content, data.getCompany_name());
        // For example, a count of 12 shows 共计12人.
        holder.setText(R.id.worker_num, "共计" + data.getServiceTeamWorkerCount() + "人");
    }
}
