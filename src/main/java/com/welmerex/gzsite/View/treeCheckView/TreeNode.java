package com.welmerex.gzsite.View.treeCheckView;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a TreeView: its value, its children, the level its row is drawn at (set by the
 * caller), and whether it is expanded and selected.
 */
public class TreeNode {
    private final Object value;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private int level;
    private boolean expanded;
    private boolean selected;

    public TreeNode(Object value) {
        this.value = value;
    }

    /**
     * The top of a tree. It has no row; its children are the first rows.
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public void addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
    }

    public void removeChild(TreeNode child) {
        children.remove(child);
        child.parent = null;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public TreeNode getParent() {
        return parent;
    }

    public Object getValue() {
        return value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
