package com.welmerex.gzsite.View.treerecyclerview.item;

import android.support.annotation.NonNull;

import com.welmerex.gzsite.View.treerecyclerview.base.ViewHolder;

/**
 * One row of the tree: its data, its layout and how it fills the row.
 */
public abstract class TreeItem<D> {

    protected D data;

    /**
     * The group this item sits in, or null at the top level.
     */
    protected TreeItemGroup parentItem;

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(@NonNull ViewHolder holder);

    /**
     * Spans taken in a grid of maxSpan columns; a whole row unless an item says otherwise.
     */
    public int getSpanSize(int maxSpan) {
        return maxSpan;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }
}
