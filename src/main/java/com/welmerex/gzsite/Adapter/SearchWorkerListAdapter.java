/*
 * Lists searched workers with their name, phone and a round head image loaded from the item's file
 * path. Rows without a path show a default icon instead.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.SearchWorkerBean;
import com.welmerex.gzsite.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class SearchWorkerListAdapter extends BaseQuickAdapter<SearchWorkerBean.Data, BaseViewHolder> {


    Context context;

    public SearchWorkerListAdapter(Context context) {
        super(R.layout.item_three,null);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchWorkerBean.Data item) {


        helper.setText(R.id.tv_content, item.getWorker_name());
 helper.setText(R.id.worker_group_phone, item.getPhone());
        ImageView icon_head=(ImageView) helper.getView(R.id.icon_head);
        helper.setText(R.id.worker_group_phone, item.getPhone());
        // A non-empty path is parsed as a Uri and loaded at 50 by 50 pixels, cropped to a circle.
        // The default icon serves as placeholder and as the image on error.
        if(!TextUtils.isEmpty(item.getFilePath())){

            Uri imageUri=Uri.parse(item.getFilePath());
            Glide.with(context)
                    .load(imageUri)
                    .placeholder(R.drawable.item_bg_worker_icon)
                    .error(R.drawable.item_bg_worker_icon)
                    .override(50, 50) //设置图片的宽度
                    .bitmapTransform(new CropCircleTransformation(context)) //切圆
                    .into(icon_head);

        }else{
            // Clearing cancels any load still bound to this recycled view, so a late image from an
            // earlier worker cannot replace the default icon set next.
            Glide.clear(icon_head);
            icon_head.setImageResource(R.drawable.item_bg_worker_icon);
        }


    }
}
