/*
 * Flattens the TreeNode tree into the rows list and serves it to a RecyclerView through
 * RowAdapter. Every change, whether expanding, selecting, adding or deleting, edits the nodes and
 * then calls refresh, which rebuilds rows from root and notifies the adapter. The RecyclerView is
 * created on the first getView call, which also builds the first rows; changes made before that
 * only rebuild the list.
 */
package com.welmerex.gzsite.View.treeCheckView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.welmerex.gzsite.View.treeCheckView.base.BaseNodeViewBinder;
import com.welmerex.gzsite.View.treeCheckView.base.BaseNodeViewFactory;
import com.welmerex.gzsite.View.treeCheckView.base.CheckableNodeViewBinder;
import com.welmerex.gzsite.View.treeCheckView.base.SelectableTreeAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the tree under root as a list: each node's row, then its children's rows while it is
 * expanded. The factory gives each row its binder by the node's level. Tapping a row with children
 * expands or collapses it; tapping a row's check box selects or deselects the node with everything
 * under it, and a node above stays selected while any of its children is.
 */
public class TreeView implements SelectableTreeAction {
    private final TreeNode root;
    private final Context context;
    private final BaseNodeViewFactory factory;
    /**
     * Visible nodes in depth-first order, without root; adapter positions index into it.
     */
    private final List<TreeNode> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    private RecyclerView view;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.context = context;
        this.factory = factory;
    }

    public View getView() {
        if (view == null) {
            view = new RecyclerView(context);
            view.setLayoutManager(new LinearLayoutManager(context));
            view.setAdapter(adapter);
            refresh();
        }
        return view;
    }

    private void refresh() {
        rows.clear();
        addRows(root);
        adapter.notifyDataSetChanged();
    }

    /**
     * Descends only into expanded nodes; a collapsed node keeps its children's expanded flags, so
     * they reappear as they were.
     */
    private void addRows(TreeNode parent) {
        for (TreeNode child : parent.getChildren()) {
            rows.add(child);
            if (child.isExpanded()) {
                addRows(child);
            }
        }
    }

    /**
     * Collects all descendants in pre-order whatever their expansion, without parent itself.
     */
    private static void addAll(TreeNode parent, List<TreeNode> nodes) {
        for (TreeNode child : parent.getChildren()) {
            nodes.add(child);
            addAll(child, nodes);
        }
    }

    /**
     * A negative level means every node; otherwise only nodes whose level, as set by the caller,
     * matches.
     */
    private void expand(int level, boolean expand) {
        for (TreeNode node : getAllNodes()) {
            if (level < 0 || node.getLevel() == level) {
                node.setExpanded(expand);
            }
        }
        refresh();
    }

    private void select(TreeNode node, boolean selected) {
        List<TreeNode> nodes = new ArrayList<>();
        nodes.add(node);
        addAll(node, nodes);
        for (TreeNode n : nodes) {
            n.setSelected(selected);
        }
        // Each ancestor up to, but not including, root ends selected exactly when one of its
        // children is. Selecting one leaf selects its whole chain upward, and deselecting the last
        // selected child clears the parent and may clear further up.
        for (TreeNode p = node.getParent(); p != null && p != root; p = p.getParent()) {
            boolean any = false;
            for (TreeNode child : p.getChildren()) {
                any |= child.isSelected();
            }
            p.setSelected(any);
        }
        refresh();
    }

    @Override
    public void expandAll() {
        expand(-1, true);
    }

    @Override
    public void collapseAll() {
        expand(-1, false);
    }

    @Override
    public void expandNode(TreeNode treeNode) {
        treeNode.setExpanded(true);
        refresh();
    }

    @Override
    public void expandLevel(int level) {
        expand(level, true);
    }

    @Override
    public void collapseNode(TreeNode treeNode) {
        treeNode.setExpanded(false);
        refresh();
    }

    @Override
    public void collapseLevel(int level) {
        expand(level, false);
    }

    @Override
    public void toggleNode(TreeNode treeNode) {
        treeNode.setExpanded(!treeNode.isExpanded());
        refresh();
    }

    @Override
    public void deleteNode(TreeNode treeNode) {
        // Root and detached nodes have no parent, so deleting them does nothing.
        if (treeNode.getParent() != null) {
            treeNode.getParent().removeChild(treeNode);
            refresh();
        }
    }

    @Override
    public void addNode(TreeNode parent, TreeNode treeNode) {
        parent.addChild(treeNode);
        refresh();
    }

    @Override
    public List<TreeNode> getAllNodes() {
        List<TreeNode> nodes = new ArrayList<>();
        addAll(root, nodes);
        return nodes;
    }

    @Override
    public void selectNode(TreeNode treeNode) {
        select(treeNode, true);
    }

    @Override
    public void deselectNode(TreeNode treeNode) {
        select(treeNode, false);
    }

    @Override
    public void selectAll() {
        // Each top-level node is selected with its subtree, with one refresh per top-level node.
        for (TreeNode node : root.getChildren()) {
            select(node, true);
        }
    }

    @Override
    public void deselectAll() {
        for (TreeNode node : root.getChildren()) {
            select(node, false);
        }
    }

    /**
     * Every selected node below root, in the order of the tree.
     */
    @Override
    public List<TreeNode> getSelectedNodes() {
        List<TreeNode> selected = new ArrayList<>();
        for (TreeNode node : getAllNodes()) {
            if (node.isSelected()) {
                selected.add(node);
            }
        }
        return selected;
    }

    private class RowAdapter extends RecyclerView.Adapter<BaseNodeViewBinder> {

        @Override
        public int getItemViewType(int position) {
            // The node's level is the view type, so the factory is asked for a binder per level
            // and holders are recycled only within a level.
            return rows.get(position).getLevel();
        }

        @Override
        public BaseNodeViewBinder onCreateViewHolder(ViewGroup parent, int level) {
            // the binder names its layout, so a binder on a bare view is asked for it first
            int layoutId = factory.getNodeViewBinder(new View(context), level).getLayoutId();
            return factory.getNodeViewBinder(LayoutInflater.from(context).inflate(layoutId, parent, false), level);
        }

        @Override
        public void onBindViewHolder(BaseNodeViewBinder binder, int position) {
            TreeNode node = rows.get(position);
            binder.bindView(node);
            // Listeners are set again on every bind because holders are reused for other nodes;
            // toggleNode refreshes before onNodeToggled gets the new state.
            binder.itemView.setOnClickListener(v -> {
                if (node.hasChild()) {
                    toggleNode(node);
                    binder.onNodeToggled(node, node.isExpanded());
                }
            });
            if (binder instanceof CheckableNodeViewBinder) {
                CheckableNodeViewBinder checkable = (CheckableNodeViewBinder) binder;
                View box = binder.itemView.findViewById(checkable.getCheckableViewId());
                ((Checkable) box).setChecked(node.isSelected());
                box.setOnClickListener(v -> {
                    // A CompoundButton toggles itself before its click listener runs, so this
                    // reads the new state.
                    boolean selected = ((Checkable) box).isChecked();
                    // select refreshes the whole list, so ancestor and descendant rows are rebound
                    // with their new check states.
                    select(node, selected);
                    checkable.onNodeSelectedChanged(node, selected);
                });
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
