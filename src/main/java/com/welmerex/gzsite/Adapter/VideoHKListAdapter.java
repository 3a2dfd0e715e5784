/*
 * Binds video channels to item_video_list rows, showing each channel's name and toggling a shade
 * over channels flagged with an exception.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.HKTokenBean;
import com.welmerex.gzsite.R;

public class VideoHKListAdapter extends BaseQuickAdapter<HKTokenBean.DataBean.AreaVideoBeanBean.VideoListBean, BaseViewHolder> {
    Context context;

    public VideoHKListAdapter(Context context) {
        super(R.layout.item_video_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HKTokenBean.DataBean.AreaVideoBeanBean.VideoListBean item) {
        helper.setText(R.id.item_site_info, item.getChannelName());
        // An exception value of "1" shows list_shade and hides the img_play icon; any other value
        // does the reverse. The value must be non-null for equals.
        if(item.getException().equals("1")){
            helper.setVisible(R.id.list_shade,true);
            helper.setVisible(R.id.img_play,false);
        }else{
            helper.setVisible(R.id.list_shade,false);
            helper.setVisible(R.id.img_play,true);
        }


    }
}
