/*
 * Declares the operations a tree view exposes: expanding or collapsing all nodes, single nodes or
 * whole levels, toggling a node, adding or deleting nodes, and listing every node.
 */
package com.welmerex.gzsite.View.treeCheckView.base;

import com.welmerex.gzsite.View.treeCheckView.TreeNode;

import java.util.List;

/**
 * handle the basic expand,collapse and node operate action
 */
public interface BaseTreeAction {

    void expandAll ();

    void collapseAll ();

    void expandNode (TreeNode treeNode);

    void expandLevel (int level);

    void collapseNode (TreeNode treeNode);

    void collapseLevel (int level);

    void toggleNode (TreeNode treeNode);

    void deleteNode (TreeNode treeNode);

    void addNode (TreeNode parent, TreeNode treeNode);

    List<TreeNode> getAllNodes ();

}
