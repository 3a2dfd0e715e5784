/*
 * Binds scoring task rows with the tag name, note, end time and a rounded thumbnail. When an item
 * has no image path, any Glide load still attached to the recycled image view is cleared before
 * the default picture is set. This stops a late earlier load from replacing the default picture.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ScoreTaskListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.GlideRoundTransform;
import com.xuexiang.xutil.common.StringUtils;

public class ScoreTaskAdapter extends BaseQuickAdapter<ScoreTaskListBean.DataBean.ListBean,BaseViewHolder> {
    /**
     * This field shadows the base adapter's context, and Glide and the transforms use this one.
     */
    Context mContext;
    public ScoreTaskAdapter(Context context) {
        super(R.layout.item_score_task_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreTaskListBean.DataBean.ListBean item) {
        helper.setText(R.id.task_title, item.getTagName());
        helper.setText(R.id.task_content, item.getNote());
        helper.setText(R.id.task_time, item.getEndTime());
        // Glide loads nothing when there is no image path; the default picture is shown instead.
        if (!StringUtils.isEmpty(item.getImgPaths())){
            // Requested at 70 by 65 pixels, center-cropped and then rounded, with the default
            // picture as placeholder and error image.
            Glide.with(mContext).load(item.getImgPaths())
                    .placeholder(R.drawable.img_item_task).error(R.drawable.img_item_task)
                    .override(70, 130/2).transform(
                    new CenterCrop(mContext), new GlideRoundTransform(mContext, 2)).into((ImageView) helper.getView(R.id.img_item_pic));
        } else {
            Glide.clear((ImageView) helper.getView(R.id.img_item_pic));
            helper.setImageResource(R.id.img_item_pic, R.drawable.img_item_task);
        }
    }
}
