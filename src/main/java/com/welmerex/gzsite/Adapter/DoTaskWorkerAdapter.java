/*
 * Shows the workers picked for a task as round 40x40 avatars with names below them. An entry whose
 * employee id is null is drawn as an add-worker button with its name hidden.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.DoTaskListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.GlideRoundTransform;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 点击马上做任务的劳务人员显示
 */
public class DoTaskWorkerAdapter extends BaseQuickAdapter<DoTaskListBean.DataBean.ListBean, BaseViewHolder> {


    /**
     * Used by Glide to start loads for each row.
     */
    Context context;
    public DoTaskWorkerAdapter(Context context) {
        super(R.layout.item_do_task_list, null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoTaskListBean.DataBean.ListBean item) {


        // A null employee id marks the add entry: it loads the task_add_worker drawable as image,
        // placeholder and error alike.
        if (item.getEmpId()==null){
            Glide.with(context)
                    .load(R.drawable.task_add_worker)
                    .placeholder(R.drawable.task_add_worker)
                    .error(R.drawable.task_add_worker)
                    .override(40, 40)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 2))
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into((ImageView) helper.getView(R.id.img_item_do_task));
            // GONE hides the name and also removes its space in the layout.
            helper.getView(R.id.text_item_do_task).setVisibility(View.GONE);
        }else {
            // For a real worker the head image is loaded, with the default icon shown while
            // loading and if the load fails.
            Glide.with(context)
                    .load(item.getHeadImage())
                    .placeholder(R.drawable.icon_set_default)
                    .error(R.drawable.icon_set_default)
                    .override(40, 40)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 2))
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into((ImageView) helper.getView(R.id.img_item_do_task));
            // Set back to VISIBLE because a reused view may have been the add entry, whose name
            // was set to GONE.
            helper.getView(R.id.text_item_do_task).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.text_item_do_task)).setText(item.getWorkerName());
        }




    }
}
