/*
 * Shows workers grouped by location in an expandable list. Group rows show the location, the head
 * count and a fold arrow, and child rows show a worker's name, warning type, phone and round
 * avatar. The caller owns the group list, which is held by reference, so group count and items
 * read it live. Glide loads each avatar during child binding, and the load is cleared when the row
 * is recycled.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Model.WorkerChildBean;
import com.welmerex.gzsite.Model.WorkerGroupBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class WorkerDistributeAdapter extends BaseExpandableRecyclerViewAdapter<WorkerGroupBean, WorkerChildBean, WorkerDistributeAdapter.GroupVH, WorkerDistributeAdapter.ChildVH> {


    /**
     * Held by reference, not copied, so changes the caller makes show up on the next count or
     * lookup.
     */
    private List<WorkerGroupBean> list;
    private MyApplication mApp;
    private Context context;

    public WorkerDistributeAdapter(List<WorkerGroupBean> list, Context context) {

        this.list = list;
        // Kept for Glide, which ties its loads to this context.
        this.context = context;
        mApp = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getGroupCount() {
        // Throws if the list passed in was null.
        return list.size();
    }

    @Override
    public WorkerGroupBean getGroupItem(int position) {
        return list.get(position);
    }


    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int groupViewType) {
        GroupVH vh = new GroupVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.worker_list_item_group, parent, false));
        return vh;
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int childViewType) {
        ChildVH vh = new ChildVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.worker_list_item_child, parent, false));
        return vh;
    }

    @Override
    public void onBindGroupViewHolder(WorkerDistributeAdapter.GroupVH groupVH, WorkerGroupBean groupBean, boolean expand) {
        // Groups that can't expand hide the arrow with INVISIBLE rather than GONE, so the name and
        // count stay aligned with those of groups that can.
        if (groupBean.isExpandable()) {
            groupVH.foldIv.setVisibility(View.VISIBLE);
            groupVH.foldIv.setImageResource(expand ? R.drawable.ic_arrow_bottom : R.drawable.ic_arrow_right);
        } else {
            groupVH.foldIv.setVisibility(View.INVISIBLE);
        }
        // For a count of 12 the label reads "共计12人".
        groupVH.numTv.setText("共计"+groupBean.getCount()+"人");
        groupVH.nameTv.setText(groupBean.getAddress());
    }

    @Override
    public void onBindChildViewHolder(WorkerDistributeAdapter.ChildVH childVH, WorkerGroupBean groupBean, WorkerChildBean childBean) {
        // An empty field clears that view's text.
        if (childBean != null) {
            if (!TextUtil.isEmpty(childBean.getWorkerName())){
                childVH.tv_content.setText(childBean.getWorkerName());
            } else {
                childVH.tv_content.setText("");
            }

            if (!TextUtil.isEmpty(childBean.getWarnType())){
                childVH.text.setText(childBean.getWarnType());
            } else {
                childVH.text.setText("");
            }

            if (!TextUtil.isEmpty(childBean.getWorkerPhone())){
                childVH.worker_group_phone.setText(childBean.getWorkerPhone());
            } else {
                childVH.worker_group_phone.setText("");
            }

            // An empty head image skips the load entirely; a present one is parsed as a Uri and
            // handed to Glide.
            if (!TextUtil.isEmpty(childBean.getHeadImg())) {

                Uri imageUri = Uri.parse(childBean.getHeadImg());
                if (childVH == null||imageUri == null||imageUri.equals("")) {
                    return;
                }

                // The same drawable serves as placeholder and error image; the image is resized to
                // 50x50 and cropped to a circle before display.
                Glide.with(context)
                        .load(imageUri)
                        .placeholder(R.drawable.item_bg_worker_icon)
                        .error(R.drawable.item_bg_worker_icon)
                        .placeholder(R.drawable.item_bg_worker_icon)
                        .override(50, 50)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(childVH.icon_head);
            }
        }
    }

    /**
     * Cancels any pending avatar load on a recycled row so a late image isn't shown in a reused
     * view.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            // Looked up by id, not by holder type, so holders without icon_head yield null and are
            // skipped.
            ImageView icon = (ImageView)holder.itemView.findViewById(R.id.icon_head);
            if (icon != null) {
                Glide.clear(icon);
            }
        }
    }

    /**
     * Callback contract for clicks on groups and children; the boolean methods return whether the
     * event was handled or intercepted.
     */
    public interface ExpandableRecyclerViewOnClickListener<GroupBean extends BaseGroupBean, ChildBean> {
        void onGroupClicked(GroupBean groupBean);

        boolean onGroupLongClicked(GroupBean groupBean);

        boolean onInterceptGroupExpandEvent(GroupBean groupBean, boolean isExpand);

        void onChildClicked(GroupBean groupBean, ChildBean childBean);
    }

    /**
     * Holds the views of a group row; the fold arrow is also updated on its own whenever the group
     * expands or collapses.
     */
    static class GroupVH extends BaseGroupViewHolder {
        ImageView foldIv;

        TextView nameTv;
        TextView numTv;

        GroupVH(View itemView) {
            super(itemView);
            foldIv = (ImageView) itemView.findViewById(R.id.group_item_img);
            numTv = (TextView) itemView.findViewById(R.id.group_item_num);
            nameTv = (TextView) itemView.findViewById(R.id.group_item_name);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            // Keeps the arrow in step during an expand or collapse without waiting for a full
            // rebind.
            foldIv.setImageResource(isExpanding ? R.drawable.ic_arrow_bottom : R.drawable.ic_arrow_right);
        }
    }

    /**
     * Caches the child row's four views once, so binding doesn't look them up again.
     */
    static class ChildVH extends RecyclerView.ViewHolder {
        ImageView icon_head;
        TextView tv_content;
        TextView text;
        TextView worker_group_phone;

        ChildVH(View itemView) {
            super(itemView);
            icon_head = (ImageView) itemView.findViewById(R.id.icon_head);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            text = (TextView) itemView.findViewById(R.id.text);
            worker_group_phone = (TextView) itemView.findViewById(R.id.worker_group_phone);

        }
    }
}
