// Stand-in for AbstractExpandableItem of the BRVAH 2.x adapter helper (com.chad.library), which no registry
// serves: the base of a group item whose sub items BaseMultiItemQuickAdapter.expand/collapse show and hide.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private boolean expanded;
    private final List<T> subItems = new ArrayList<>();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        subItems.add(subItem);
    }
}
