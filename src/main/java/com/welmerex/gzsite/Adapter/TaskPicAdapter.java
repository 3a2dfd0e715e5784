/*
 * Shows PicBean items as thumbnails in item_pic_list rows, each with a close icon whose clicks are
 * routed to the adapter's child-click listener. An item flagged islast displays the img_item_pic
 * drawable with its close icon hidden. Every other item loads its file with the close icon shown.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.PicBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.GlideRoundTransform;

public class TaskPicAdapter extends BaseQuickAdapter<PicBean, BaseViewHolder> implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    Context context;

    public TaskPicAdapter(Context context) {
        super(R.layout.item_pic_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PicBean item) {
        //先判断是不是展示的
        if (item.isIslast()) {
            // Both branches size the image to 108 by 72 pixels, apply CenterCrop before
            // GlideRoundTransform(context, 2), and fall back to img_item_pic if loading fails.
            Glide.with(context).load(R.drawable.img_item_pic).error(R.drawable.img_item_pic)
                    .override(108, 72)
                    .transform(new CenterCrop(context),new GlideRoundTransform(context, 2))
                    .into((ImageView) helper.getView(R.id.img_item_pic));
            //布局隐藏
            helper.getView(R.id.img_task_close).setVisibility(View.GONE);
        }else{
            Glide.with(context).load(item.getFile()).error(R.drawable.img_item_pic)
                    .override(108, 72)
                    .transform(new CenterCrop(context),new GlideRoundTransform(context, 2))
                    .into((ImageView) helper.getView(R.id.img_item_pic));
            helper.getView(R.id.img_task_close).setVisibility(View.VISIBLE);
        }

        // Registering img_task_close with the base adapter makes its taps reach whatever
        // OnItemChildClickListener is set on the adapter, along with the row's position.
        helper.addOnClickListener(R.id.img_task_close);


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
