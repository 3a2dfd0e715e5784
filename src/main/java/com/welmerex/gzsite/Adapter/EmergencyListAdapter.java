/*
 * Binds the list of received emergency events. Each row shows a thumbnail, event type, level,
 * status, reporter and creation time. Null values are written as empty text or a cleared image, so
 * a reused row does not keep them from another event.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.EmergencyResultBean;
import com.welmerex.gzsite.R;

/**
 * 应急中心接收事件列表adapter
 */
public class EmergencyListAdapter extends BaseQuickAdapter<EmergencyResultBean.DataBean.ListBean, BaseViewHolder> {

    Context context;
    /**
     * Reassigned at the start of each convert call and valid only during that call.
     */
    private ImageView titile_img;
    private TextView text_one,text_two,text_three,text_four,text_fiv;

    public EmergencyListAdapter(Context context){
        super(R.layout.item_emergency_receiver,null);
        this. context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmergencyResultBean.DataBean.ListBean item) {

        titile_img=(ImageView)helper.getView(R.id.img);
        text_one=(TextView)helper.getView(R.id.text_one);
        text_two=(TextView)helper.getView(R.id.text_two);
        text_three=(TextView)helper.getView(R.id.text_three);
        text_four=(TextView)helper.getView(R.id.text_four);
        text_fiv=(TextView)helper.getView(R.id.text_fiv);

        if (item!=null){


            // With no image string the ImageView is emptied, as when first inflated.
            if (item.getCrashEventImage()!=null){
                // The zanwu mipmap is shown while the image loads and if the load fails.
                Glide.with(context).
                        load(item.getCrashEventImage()).
                        error(R.mipmap.zanwu).placeholder(R.mipmap.zanwu).
                        into(titile_img);
            }else {
                // Clearing cancels any load still pending for this ImageView before the drawable
                // is removed.
                Glide.clear(titile_img);
                titile_img.setImageDrawable(null);
            }

            if (item.getCrashTypeId()!=null){
                text_one.setText(item.getCrashTypeId());
            }else {
                text_one.setText("");
            }

            if (item.getLevel()!=null){
                // The raw level is written first, so a value outside "1" to "3" shows as given.
                // "1", "2" and "3" are then replaced by I级, II级 and III级 in red, green and blue.
                // The colour is set only in those three cases.
                text_two.setText(item.getLevel());

                switch (item.getLevel()) {
                    case "1":
                        text_two.setText("I级");
                        text_two.setTextColor(Color.rgb(255, 0, 0));
                        break;
                    case "2":
                        text_two.setText("II级");
                        text_two.setTextColor(Color.rgb(0, 255, 0));
                        break;
                    case "3":
                        text_two.setText("III级");
                        text_two.setTextColor(Color.rgb(0, 0, 255));
                        break;
                }
            }else {
                text_two.setText("");
            }

            if (item.getStatus()!=null){
                // Codes "0", "1" and "2" map to 已上报, 已发布 and 已结束. Any other non-null code writes
                // no text.
                switch (item.getStatus()) {
                    case "0":
                        text_three.setText("已上报");
                        break;
                    case "1":
                        text_three.setText("已发布");
                        break;
                    case "2":
                        text_three.setText("已结束");
                        break;
                }
            }else {
                text_three.setText("");
            }

            if (item.getCrashCreater()!=null){
                text_four.setText(item.getCrashCreater());
            }else {
                text_four.setText("");
            }

            if (item.getCreateTime()!=null){
                // The creation time is shown in full, without cutting out a part.
                text_fiv.setText(item.getCreateTime());
            }else {
                text_fiv.setText("");
            }


        }
    }
}
