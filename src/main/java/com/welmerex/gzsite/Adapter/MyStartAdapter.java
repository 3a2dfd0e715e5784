/*
 * Binds each task row: a title from the tags, the note, the end time, a pending or processed state
 * with matching color and icon, and a Glide thumbnail. Every field is written on each bind,
 * including empty values and both state branches. This matters because recycled row views would
 * otherwise keep the previous task's text, colors and image.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.widget.Button;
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

public class MyStartAdapter extends BaseQuickAdapter<TaskListBean.Data, BaseViewHolder> {

    private  Button btn_deal;
    Context context;

    public MyStartAdapter(Context context) {
        super(R.layout.item_task_list,null);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.Data item) {

        // Each text field shows its value, or is cleared when it has none.
        if(item.getTags()!= null){

            helper.setText(R.id.task_title,item.getTags());

        }else {
            helper.setText(R.id.task_title,"");
        }

        // Unlike the tags, which are only null-checked, the note and end time go through
        // TextUtil.isEmpty. An empty string therefore also takes the clearing branch.
        if(!TextUtil.isEmpty(item.getNote())){

            helper.setText(R.id.task_content,item.getNote());

        }else {
            helper.setText(R.id.task_content,"");
        }


        if(!TextUtil.isEmpty(item.getEndTime())){

            helper.setText(R.id.task_time,item.getEndTime());

        }else {
            helper.setText(R.id.task_time,"");
        }

        // Only 0 counts as pending. Any other isFinish value, such as 1 or 2, is shown as
        // processed in blue.
        if(item.getIsFinish()==0){   //待处理的任务
            helper.setText(R.id.task_state,"待处理");

            ((TextView)helper.getView(R.id.task_state)).setTextColor(context.getResources().getColor(R.color.red_back));

            ((ImageView)helper.getView(R.id.img_task_state)).setImageDrawable(context.getResources().getDrawable(R.drawable.red_back));



        }else {   //已处理的任务
            helper.setText(R.id.task_state, "已处理");

            ((TextView) helper.getView(R.id.task_state)).setTextColor(context.getResources().getColor(R.color.blue_back));

            ((ImageView)helper.getView(R.id.img_task_state)).setImageDrawable(context.getResources().getDrawable(R.drawable.blue_back));

        }


        // When the item has no image path, Glide loads the placeholder instead.
        if(!TextUtil.isEmpty(item.getImgPaths())){

            // The size override uses integer division: 201/3 = 67 by 144/3 = 48 pixels. The image
            // is center-cropped and then rounded, and the placeholder is also used on error.
            Glide.with(mContext).load(item.getImgPaths())

                    .placeholder(R.drawable.img_item_task).error(R.drawable.img_item_task)
                    .override(201/3, 144/3).transform(

                    new CenterCrop(context), new GlideRoundTransform(context, 2)).into((ImageView) helper.getView(R.id.img_item_pic));



        }else {
            // The placeholder is loaded through Glide, so this request replaces any earlier load
            // still targeting the recycled image view.
            Glide.with(mContext).load(R.drawable.img_item_task).into((ImageView) helper.getView(R.id.img_item_pic));
        }

    }


}
