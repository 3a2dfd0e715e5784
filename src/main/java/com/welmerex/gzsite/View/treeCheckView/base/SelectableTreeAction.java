/*
 * Adds selection to the basic tree actions: selecting or deselecting single nodes or all nodes,
 * and listing the selected ones.
 */
package com.welmerex.gzsite.View.treeCheckView.base;

import com.welmerex.gzsite.View.treeCheckView.TreeNode;

import java.util.List;

public interface SelectableTreeAction extends BaseTreeAction {

    void selectNode(TreeNode treeNode);
    
    void deselectNode(TreeNode treeNode);

    void selectAll();

    void deselectAll();

    List<TreeNode> getSelectedNodes();

}
