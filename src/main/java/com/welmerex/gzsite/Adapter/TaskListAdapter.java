/*
 * Turns TaskListBean.Data tasks into item_task_list rows. Tags, note and end time go to the title,
 * content and time views, isFinish picks a red or blue status, and imgPaths drives a Glide
 * thumbnail. The constructor's Context resolves colors and drawables, while the Glide request uses
 * the base adapter's mContext.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.TaskListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;
import com.welmerex.gzsite.View.GlideRoundTransform;

/**
 * Binds tasks into item_task_list. A null or empty text field is cleared, and a task with no image
 * path shows the default image.
 */
public class TaskListAdapter extends BaseQuickAdapter<TaskListBean.Data, BaseViewHolder> {
    Context context;

    public TaskListAdapter(Context context) {
        super(R.layout.item_task_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.Data item) {
        // Only null tags clear the title; an empty string is still written as is. Note and end
        // time instead go through TextUtil.isEmpty.
        if (item.getTags() != null) {
            helper.setText(R.id.task_title, item.getTags());
        } else {
            helper.setText(R.id.task_title, "");
        }
        if (!TextUtil.isEmpty(item.getNote())) {

            helper.setText(R.id.task_content, item.getNote());
        } else {
            helper.setText(R.id.task_content, "");
        }
        if (!TextUtil.isEmpty(item.getEndTime())) {
            helper.setText(R.id.task_time, item.getEndTime());
        } else {
            helper.setText(R.id.task_time, "");
        }
        /**
         * 是否完成
         * */
        if (item.getIsFinish() == 0) {
            // An isFinish of exactly 0 means pending, shown as 待处理 with red_back. Any other
            // number, such as 1 or 2, takes the 已处理 branch with blue_back.
            helper.setText(R.id.task_state, "待处理");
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
            // The image is requested at 60 by 50 pixels, center-cropped and then passed through
            // GlideRoundTransform(context, 2). img_item_task shows while loading and if the load
            // fails.
            Glide.with(mContext)
                    .load(item.getImgPaths())
                    .placeholder(R.drawable.img_item_task)
                    .error(R.drawable.img_item_task)
                    .override(60, 50)
                    .transform(new CenterCrop(context),new GlideRoundTransform(context, 2))
                    .into((ImageView) helper.getView(R.id.img_item_pic));
        } else {
            // Clearing first cancels any Glide request still pending on this recycled view, so a
            // late image for an earlier task cannot replace the default drawable set next.
            Glide.clear((ImageView) helper.getView(R.id.img_item_pic));
            helper.setImageResource(R.id.img_item_pic, R.drawable.img_item_task);
        }


    }
}
