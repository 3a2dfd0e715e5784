/*
 * Full-width tree list row for one company worker. It writes name, phone and company code into its
 * layout and stores the worker's guid and photo URL through the holder's tags. When a URL is
 * present, it loads a circular photo with Glide. The Context for Glide is taken in the
 * constructor, so it is set before any bind.
 */
package com.welmerex.gzsite.Adapter.workerlist;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Model.CompanyTeamAndWorkerBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.treerecyclerview.base.ViewHolder;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItem;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class WorkerItem extends TreeItem<CompanyTeamAndWorkerBean. CompanyMasterlist.TeamMasterlist.WorkerMasterlist> {

    ImageView imageView;

    Context context;

    MyApplication myApp;

    public WorkerItem() {
        context = myApp.getContextObject();
}

    @Override
    public int getLayoutId() {
        return R.layout.item_three;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {

        // Turning recycling off keeps this holder tied to this one worker, so its tags and loaded
        // photo are not handed to another row.
        holder.setIsRecyclable(false);

        holder.setText(R.id.tv_content, data.getWorkerName());
        holder.setTag(R.id.tv_content,data.getGuid());
        holder.setText(R.id.worker_group_phone, data.getPhone());
        holder.setText(R.id.worker_companycode, data.getCompanyCode());

        // With an empty or null URL, no photo tag is set and no image request is made.
        if(!TextUtils.isEmpty(data.getHeadingImgUrl()))
        {
            //将照片绑定在电话控件上
            holder.setTag(R.id.worker_group_phone,data.getHeadingImgUrl());
            Uri uri=Uri.parse(data.getHeadingImgUrl());
            imageView = (ImageView) holder.itemView.findViewById(R.id.icon_head);
            imageView.setTag(R.id.icon_head,uri );

            if(uri==null||uri.equals(""))
                return;

            // Requests a 50 by 50 pixel image, with the default worker icon shown while loading
            // and on failure.
            Glide.with(context)
                    .load(uri)
                    .placeholder(R.drawable.item_bg_worker_icon)
                    .error(R.drawable.item_bg_worker_icon)
                    .placeholder(R.drawable.item_bg_worker_icon)             //占位图
                    .override(50, 50)
                    .bitmapTransform(new CropCircleTransformation(context))//圆形
                    .into(imageView);
        }

    }

    @Override
    public int getSpanSize(int maxSpan) {
        return maxSpan;
    }
}
