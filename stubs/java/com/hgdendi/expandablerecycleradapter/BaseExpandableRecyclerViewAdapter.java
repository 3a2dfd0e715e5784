// Stand-in for BaseExpandableRecyclerViewAdapter (com.hgdendi.expandablerecycleradapter), which no registry
// serves: a RecyclerView adapter of group rows, each followed by its child rows while it is expanded;
// a tap on a group row that has children expands or collapses it.
package com.hgdendi.expandablerecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Lays out each group as one row, followed by its child rows while the group is in the expanded
 * set. locate and getItemCount walk the groups in order to map a position. With group 0 expanded
 * and holding two children, position 3 is group 1's row. The expanded set compares groups by
 * identity. A tap on an expandable group row toggles its membership and notifies the range of
 * children just after that row.
 */
public abstract class BaseExpandableRecyclerViewAdapter<G extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<C>, C,
        GVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A group row's data: its children. */
    public interface BaseGroupBean<C> {
        int getChildCount();

        boolean isExpandable();

        C getChildAt(int childIndex);
    }

    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /** Called on the tapped group's holder after it opened (true) or closed (false). */
        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    private static final int TYPE_GROUP = 1, TYPE_CHILD = 2;

    private final Set<G> expanded = Collections.newSetFromMap(new IdentityHashMap<G, Boolean>());

    public abstract int getGroupCount();

    public abstract G getGroupItem(int groupIndex);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindGroupViewHolder(GVH holder, G groupBean, boolean isExpand);

    public abstract void onBindChildViewHolder(CVH holder, G groupBean, C childBean);

    /** {group index, child index or -1 for the group row} of an adapter position. */
    private int[] locate(int position) {
        for (int g = 0; g < getGroupCount(); g++) {
            if (position == 0) {
                return new int[]{g, -1};
            }
            position--;
            G group = getGroupItem(g);
            int children = expanded.contains(group) ? group.getChildCount() : 0;
            if (position < children) {
                return new int[]{g, position};
            }
            position -= children;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            G group = getGroupItem(g);
            count += 1 + (expanded.contains(group) ? group.getChildCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, 0) : onCreateChildViewHolder(parent, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        final G group = getGroupItem(at[0]);
        if (at[1] >= 0) {
            onBindChildViewHolder((CVH) holder, group, group.getChildAt(at[1]));
            return;
        }
        final GVH groupHolder = (GVH) holder;
        onBindGroupViewHolder(groupHolder, group, expanded.contains(group));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || !group.isExpandable()) {
                    return;
                }
                boolean expanding = !expanded.contains(group);
                if (expanding) {
                    expanded.add(group);
                    notifyItemRangeInserted(pos + 1, group.getChildCount());
                } else {
                    expanded.remove(group);
                    notifyItemRangeRemoved(pos + 1, group.getChildCount());
                }
                groupHolder.onExpandStatusChanged(BaseExpandableRecyclerViewAdapter.this, expanding);
            }
        });
    }
}
