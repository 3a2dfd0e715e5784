/*
 * Full-width leaf row for one worker under a team master in the construction worker tree. It
 * writes name and phone, stores the worker id and photo URL through the holder's tags, and loads a
 * circular photo with Glide only when a URL is present. The Context is taken once, in the
 * constructor.
 */
package com.welmerex.gzsite.Adapter.workerlist;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Model.ConstructionWorkerBeanGZ;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.treerecyclerview.base.ViewHolder;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItem;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class WorkerTeamItemFourth
        extends TreeItem<ConstructionWorkerBeanGZ.GroupWorkerTeam.WorkerTeamInfoList.WorkerTeamMasterInfoList.WorkerInfoList> {

    ImageView imageView;

    Context context;

    MyApplication myApp;

    public WorkerTeamItemFourth() {
        context = myApp.getContextObject();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fourth;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // With recycling off, this holder stays bound to one worker, so its tags and photo are not
        // reused for another row.
        holder.setIsRecyclable(false);
        holder.setText(R.id.tv_content, data.getWorkerName());
        // Here the tag is the worker id, whereas WorkerItem uses a guid.
        holder.setTag(R.id.tv_content,data.getWorkerId());
        holder.setText(R.id.worker_group_phone, data.getPhone());

        if(!TextUtils.isEmpty(data.getHeadImageUrl()))
        {
            //将照片绑定在电话控件上
            holder.setTag(R.id.worker_group_phone,data.getHeadImageUrl());
            Uri uri=Uri.parse(data.getHeadImageUrl());
            imageView = (ImageView) holder.itemView.findViewById(R.id.icon_head);
            imageView.setTag(R.id.icon_head,uri );

            if(holder==null||uri==null||uri.equals(""))
                return;

            // Asks for a 50 by 50 pixel image, showing the default worker icon while loading and
            // on failure, cropped to a circle.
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
