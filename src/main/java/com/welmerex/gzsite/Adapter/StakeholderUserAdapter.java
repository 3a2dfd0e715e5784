/*
 * Fills item_ten rows from ManagerUserBaen.DataBean records: a fixed worker icon in img_one, then
 * the project manager, position and contact in three text views. convert loads the icon through
 * Glide and writes each text field, clearing the view when the value is empty.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ManagerUserBaen;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class StakeholderUserAdapter extends BaseQuickAdapter<ManagerUserBaen.DataBean, BaseViewHolder> {
    Context context;

    public StakeholderUserAdapter(Context context) {
        super(R.layout.item_ten, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerUserBaen.DataBean item) {
        ImageView img = (ImageView) helper.getView(R.id.img_one);
        TextView textone = (TextView) helper.getView(R.id.text_one);
        TextView texttwo = (TextView) helper.getView(R.id.text_two);
        TextView textthree = (TextView) helper.getView(R.id.text_three);
        // The same drawable is loaded for every row, scaled to 150 by 150 pixels and cut to a
        // circle by CropCircleTransformation.
        Glide.with(context).load(R.drawable.item_bg_worker_icon)
                .override(150, 150)
                .bitmapTransform(new CropCircleTransformation(context)).into(img);
        // Setting an empty string rather than skipping the call clears any text a recycled row
        // kept from its previous record. The same holds for the next two fields.
        if(TextUtil.isEmpty(item.getPROJECT_MANAGER())){
            textone.setText("");
        }else{
            textone.setText(item.getPROJECT_MANAGER());
        }
        if(TextUtil.isEmpty(item.getPOSITION())){
            texttwo.setText("");
        }else{
            texttwo.setText(item.getPOSITION());
        }
        if(TextUtil.isEmpty(item.getMANAGER_CONTACT())){
            textthree.setText("");
        }else{
            textthree.setText(item.getMANAGER_CONTACT());
        }


    }
}
