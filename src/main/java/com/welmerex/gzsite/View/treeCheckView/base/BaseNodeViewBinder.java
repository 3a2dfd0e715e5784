package com.welmerex.gzsite.View.treeCheckView.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welmerex.gzsite.View.treeCheckView.TreeNode;

/**
 * One row of a TreeView. The factory makes one for each row view, by the node's level; the views
 * are looked up in the constructor.
 */
public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    /**
     * The row layout of this binder's level.
     */
    public abstract int getLayoutId();

    /**
     * Shows the node in the row.
     */
    public abstract void bindView(TreeNode treeNode);

    /**
     * Called after a tap on the row expanded (true) or collapsed (false) the node; does nothing by
     * default.
     */
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }
}
