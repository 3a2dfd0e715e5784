// Stand-in for BaseMultiItemQuickAdapter of the BRVAH 2.x adapter helper (com.chad.library), which no registry
// serves: a BaseQuickAdapter whose rows take their layout from the item's type, and whose group items
// (AbstractExpandableItem) open and close over their sub items.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int itemTypeAt(int index) {
        return getData().get(index).getItemType();
    }

    @Override
    int layoutOf(int viewType) {
        return layouts.get(viewType);
    }

    /** Shows the sub items of the group at this adapter position below it; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        int index = dataIndex(position);
        if (index < 0 || !(getData().get(index) instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<T> group = (AbstractExpandableItem<T>) getData().get(index);
        if (group.isExpanded()) {
            return 0;
        }
        group.setExpanded(true);
        List<T> subs = group.getSubItems();
        getData().addAll(index + 1, subs);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, subs.size());
        } else {
            notifyDataSetChanged();
        }
        return subs.size();
    }

    /** Hides the sub items shown below the group at this adapter position; returns how many. */
    @SuppressWarnings("unchecked")
    public int collapse(int position, boolean animate) {
        int index = dataIndex(position);
        if (index < 0 || !(getData().get(index) instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<T> group = (AbstractExpandableItem<T>) getData().get(index);
        if (!group.isExpanded()) {
            return 0;
        }
        group.setExpanded(false);
        int count = group.getSubItems().size();
        getData().subList(index + 1, index + 1 + count).clear();
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }
}
