/*
 * Lists search results by worker name, each with the same round default head icon.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.SearchUserBean;
import com.welmerex.gzsite.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class SearchEquipListAdapter extends BaseQuickAdapter<SearchUserBean.DataBean.ListBean, BaseViewHolder> {


    Context context;

    public SearchEquipListAdapter(Context context) {
        super(R.layout.item_three,null);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean.DataBean.ListBean item) {


        helper.setText(R.id.tv_content, item.getWorkerName());

        ImageView icon_head=(ImageView) helper.getView(R.id.icon_head);
        // The icon does not depend on the item: every row loads the same drawable at 50 by 50
        // pixels, cropped to a circle. This request also replaces any earlier load on the recycled
        // view.
        Glide.with(context)
                .load(R.drawable.item_bg_worker_icon)
                .override(50, 50) //设置图片的宽度
                .bitmapTransform(new CropCircleTransformation(context)) //切圆
                .into(icon_head);


    }
}
