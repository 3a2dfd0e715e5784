/*
 * Displays a list of image paths in item_pic_list rows with the close icon hidden. A null entry
 * shows the img_item_task drawable. A non-null string is handed to Glide as the source, with
 * img_item_task as placeholder and error image.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.GlideRoundTransform;

public class TaskPicHandleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;

    public TaskPicHandleAdapter(Context context) {
        super(R.layout.item_pic_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String  item) {

        if (item == null) {
            // Both branches scale to 108 by 72 pixels, run CenterCrop then
            // GlideRoundTransform(context, 2), and hide img_task_close, so the only difference
            // between them is the image source.
            Glide.with(context).load(R.drawable.img_item_task).placeholder(R.drawable.img_item_task).error(R.drawable.img_item_task)
                    .override(108, 72)
                    .transform(new CenterCrop(context),new GlideRoundTransform(context, 2))
                    .into((ImageView) helper.getView(R.id.img_item_pic));
            helper.getView(R.id.img_task_close).setVisibility(View.GONE);
        } else {
            Glide.with(context).load(item).placeholder(R.drawable.img_item_task).error(R.drawable.img_item_task)
                    .override(108, 72)
                    .transform(new CenterCrop(context),new GlideRoundTransform(context, 2))
                    .into((ImageView) helper.getView(R.id.img_item_pic));
            helper.getView(R.id.img_task_close).setVisibility(View.GONE);
        }


    }
}
