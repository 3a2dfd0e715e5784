/*
 * Renders TaskPhotoListBean.DataBean.ListBean records in item_task_list rows. convert fills title,
 * note and create time, then builds the status label from isFinish and eventLevel and colors it
 * red or blue. Finally it loads imgPaths into the thumbnail or resets it to img_item_task.
 * isFinish and eventLevel are compared as strings, so they must be non-null for the equals calls.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.TaskPhotoListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;
import com.welmerex.gzsite.View.GlideRoundTransform;

public class TaskListPhotoAdapter extends BaseQuickAdapter<TaskPhotoListBean.DataBean.ListBean, BaseViewHolder> {
    Context context;

    public TaskListPhotoAdapter(Context context) {
        super(R.layout.item_task_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskPhotoListBean.DataBean.ListBean item) {
        // The title shows the worker name when tags are non-null and is cleared otherwise.
        if (item.getTags() != null) {
            helper.setText(R.id.task_title, item.getWorkerName());
        } else {
            helper.setText(R.id.task_title, "");
        }
        if (!TextUtil.isEmpty(item.getNote())) {

            helper.setText(R.id.task_content, item.getNote());
        } else {
            helper.setText(R.id.task_content, "");
        }
        if (!TextUtil.isEmpty(item.getCreateTime())) {
            helper.setText(R.id.task_time, item.getCreateTime());
        } else {
            helper.setText(R.id.task_time, "");
        }
        /**
         * 是否完成
         * */
        if (item.getIsFinish().equals("0")) {
            // Only the string "0" counts as pending. Any other value, such as "1", shows 已处理
            // without an event level.
            String envent = "一般";
            // envent starts at 一般, so an eventLevel outside "1" to "3" keeps that label. For
            // example, eventLevel "3" produces 待处理(紧急) and "7" produces 待处理(一般).
            if(item.getEventLevel().equals("1")){
                envent = "轻微";
            }else if(item.getEventLevel().equals("2")){
                envent = "一般";
            }else if(item.getEventLevel().equals("3")){
                envent = "紧急";
            }
            helper.setText(R.id.task_state, "待处理("+envent+")");
            TextView textView = helper.getView(R.id.task_state);
            textView.setTextColor(context.getResources().getColor(R.color.red_back));
            helper.<ImageView>getView(R.id.img_task_state).setImageDrawable(context.getResources().getDrawable(R.drawable.red_back));
        } else {
            helper.setText(R.id.task_state, "已处理");
            TextView textView = helper.getView(R.id.task_state);
            textView.setTextColor(context.getResources().getColor(R.color.blue_back));
            helper.<ImageView>getView(R.id.img_task_state).setImageDrawable(context.getResources().getDrawable(R.drawable.blue_back));
        }
        //可加载图片
        if (!TextUtil.isEmpty(item.getImgPaths())) {
            // Requested at 60 by 50 pixels through CenterCrop and then
            // GlideRoundTransform(context, 2), with img_item_task as both placeholder and error
            // image.
            Glide.with(mContext)
                    .load(item.getImgPaths())
                    .placeholder(R.drawable.img_item_task)
                    .error(R.drawable.img_item_task)
                    .override(60, 50)
                    .transform(new CenterCrop(context),new GlideRoundTransform(context, 2))
                    .into((ImageView) helper.getView(R.id.img_item_pic));
        } else {
            ImageView imageView = helper.getView(R.id.img_item_pic);
            // Cancelling the pending Glide request before setting the default keeps a slow load
            // started for a previous item from landing on this reused view.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.img_item_task);
        }


    }
}
