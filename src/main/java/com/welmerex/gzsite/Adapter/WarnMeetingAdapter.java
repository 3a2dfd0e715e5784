/*
 * Builds item_warn_meeting rows from WarnMeetingBean records: an image loaded by Glide, room
 * number, meeting name, creator, a colored level label and creation time. convert handles each
 * field independently. Level is the only value that is mapped, turned into a Roman numeral with a
 * color.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.WarnMeetingBean;
import com.welmerex.gzsite.R;
import com.xuexiang.xutil.common.StringUtils;

public class WarnMeetingAdapter extends BaseQuickAdapter<WarnMeetingBean, BaseViewHolder> {
    /**
     * Used as the Glide request context for the meeting image.
     */
    Context context;
    public WarnMeetingAdapter(Context context) {
        super(R.layout.item_warn_meeting, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WarnMeetingBean item) {
        // A null image empties the view. While loading or on failure the zanwu mipmap is shown.
        ImageView titile_img = helper.getView(R.id.img);
        if(item.getImg()!=null){
            Glide.with(context).load(item.getImg()).error(R.mipmap.zanwu).placeholder(R.mipmap.zanwu).into(titile_img);
        }else{
            // Glide.clear cancels a load still running for the previous record before the drawable
            // is nulled, so that load cannot refill the view.
            Glide.clear(titile_img);
            titile_img.setImageDrawable(null);
        }
        // An empty field clears its view's text.
        if(!StringUtils.isEmpty(item.getRoomNo())){
            helper.setText(R.id.text_room, item.getRoomNo());
        }else{
            helper.setText(R.id.text_room, "");
        }
        if(!StringUtils.isEmpty(item.getMeetingName())){
            helper.setText(R.id.text_name, item.getMeetingName());

        }else{
            helper.setText(R.id.text_name, "");
        }
        if(!StringUtils.isEmpty(item.getCrashCreater())){
            helper.setText(R.id.text_type, item.getCrashCreater());
        }else{
            helper.setText(R.id.text_type, "");
        }
        if(!StringUtils.isEmpty(item.getLevel())){
            TextView textView = helper.getView(R.id.text_level);
            // Level "1" becomes I级 in pure red, "2" becomes II级 in pure green and "3" becomes III级
            // in pure blue. Any other non-empty level sets neither text nor color, so the view
            // keeps what it showed before.
            switch (item.getLevel()){
                case "1":
                    textView.setText("I级");
                    textView.setTextColor(Color.rgb(255,0,0));
                    break;
                case "2":
                    textView.setText("II级");
                    textView.setTextColor(Color.rgb(0,255,0));
                    break;
                case "3":
                    textView.setText("III级");
                    textView.setTextColor(Color.rgb(0,0,255));
                    break;
            }
        }else{
            helper.setText(R.id.text_level, "");
        }
        if(!StringUtils.isEmpty(item.getCreateTime())){
            helper.setText(R.id.text_time, item.getCreateTime());
        }else{
            helper.setText(R.id.text_time, "");
        }
    }
}
