/*
 * Flattens a tree of items into the one list the RecyclerView shows, and redraws it whenever the
 * tree's content or a group's open state changes. ItemManager.replaceAllItem stores the top-level
 * items and calls refresh, which rebuilds showItems depth-first. Every adapter callback then reads
 * showItems by position: the view type, which is the item's layout id and is inflated directly,
 * the binding, and the grid span size. A tap on a group flips its expand flag and rebuilds the
 * whole list. A tap on a WorkerItem reads the bound row's views back into extras for
 * WorkerDetailsActivity.
 */
package com.welmerex.gzsite.View.treerecyclerview.adpater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmerex.gzsite.Activity.WorkerDetailsActivity;
import com.welmerex.gzsite.Adapter.workerlist.WorkerItem;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.treerecyclerview.base.ViewHolder;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItem;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of items as a flat list: each item, then the children of each expanded group (of
 * every group with SHOW_ALL). Tapping a group opens or closes it; tapping a worker opens its details.
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * SHOW_ALL descends into every group whatever its expand flag; any other value follows each
     * group's isExpand.
     */
    private TreeRecyclerType type;

    /**
     * Used both to inflate rows and to start the details activity, so it must be able to start
     * activities.
     */
    private Context context;

    /**
     * The signed-in user's level, -1 when unknown.
     */
    private int level;

    /**
     * The top-level items as last handed to replaceAllItem; the list is this adapter's own, so
     * later changes to the caller's list object don't reach it.
     */
    private List<TreeItem> rootItems = new ArrayList<>();

    /**
     * Row i of the RecyclerView is showItems.get(i); the list is rebuilt only in refresh, never
     * edited in place.
     */
    private List<TreeItem> showItems = new ArrayList<>();

    private ItemManager itemManager = new ItemManager();

    public TreeRecyclerAdapter(TreeRecyclerType type, Context context, int level) {
        this.type = type;
        this.context = context;
        this.level = level;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public class ItemManager {

        public void replaceAllItem(List<TreeItem> items) {
            // Clearing first means a second call replaces the tree instead of appending to it.
            rootItems.clear();
            rootItems.addAll(items);
            refresh();
        }
    }

    private void refresh() {
        showItems.clear();
        addShown(rootItems);
        // The whole list may shift after a toggle and no difference is computed, so every row is
        // rebound and no move animations run.
        notifyDataSetChanged();
    }

    /**
     * Example: for roots [G open {a, H closed {b}}, c] this adds G, a, H, c; with SHOW_ALL it adds
     * G, a, H, b, c. A group whose child list is null adds only itself.
     */
    private void addShown(List<? extends TreeItem> items) {
        if (items == null) {
            return;
        }
        for (TreeItem item : items) {
            showItems.add(item);
            if (item instanceof TreeItemGroup
                    && (type == TreeRecyclerType.SHOW_ALL || ((TreeItemGroup) item).isExpand())) {
                addShown(((TreeItemGroup) item).getChilds());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Items that share a layout therefore share recycled holders, and onCreateViewHolder
        // receives a layout id as its viewType.
        return showItems.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
        // The listener is set once per holder and the holder is later rebound to other rows, so
        // the position must be read at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Reported, for example, after notifyDataSetChanged before the next layout pass;
                // the tap is then ignored rather than mapped to a wrong row.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                TreeItem item = showItems.get(position);
                if (item instanceof TreeItemGroup && ((TreeItemGroup) item).isCanExpand()) {
                    TreeItemGroup group = (TreeItemGroup) item;
                    group.setExpand(!group.isExpand());
                    // Closing a group hides its whole subtree, but nested groups keep their own
                    // flags, so reopening it shows them as they were.
                    refresh();
                } else if (item instanceof WorkerItem) {
                    // WorkerItem leaves the guid on the name and the photo on the phone view
                    View name = v.findViewById(R.id.tv_content);
                    View phone = v.findViewById(R.id.worker_group_phone);
                    Intent intent = new Intent(context, WorkerDetailsActivity.class);
                    // The extras come from what WorkerItem last bound into this holder's views,
                    // not from the item's data.
                    intent.putExtra("workerGuid", (String) name.getTag());
                    intent.putExtra("workerName", ((TextView) name).getText().toString());
                    intent.putExtra("workerPhone", ((TextView) phone).getText().toString());
                    intent.putExtra("workerPic", (String) phone.getTag());
                    intent.putExtra("companyCode", ((TextView) v.findViewById(R.id.worker_companycode)).getText().toString());
                    context.startActivity(intent);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each item fills the row's views itself through the holder.
        showItems.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return showItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a grid gets a span lookup; it reads showItems at call time, so it follows
        // refreshes, and an item that doesn't override getSpanSize fills the whole row.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return showItems.get(position).getSpanSize(manager.getSpanCount());
                }
            });
        }
    }
}
