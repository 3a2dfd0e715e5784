/*
 * Binds SoSListBean.DataBean records into the shared item_task_list row layout, with the picture
 * slot hidden. convert writes the message, worker name and creation time into the title, content
 * and time views when present. It then shows a red 待处理 or a blue 已处理 status depending on whether
 * processUser is null.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.SoSListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;

public class SoSListAdapter extends BaseQuickAdapter<SoSListBean.DataBean, BaseViewHolder> {
    /**
     * Held only to resolve the status colors and drawables in convert.
     */
    Context context;
    public SoSListAdapter(Context context) {
        super(R.layout.item_task_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SoSListBean.DataBean item) {
        ImageView img_path = (ImageView) helper.getView(R.id.img_item_pic);
        // item_task_list carries an image slot that these records have no picture for, so it is
        // hidden on every bind.
        img_path.setVisibility(View.GONE);
        if (item.getMessage() != null) {
            helper.setText(R.id.task_title, item.getMessage());
        }
        if (!TextUtil.isEmpty(item.getWorkerName())) {

            helper.setText(R.id.task_content, item.getWorkerName());
        }
        if (!TextUtil.isEmpty(item.getGmtCreate())) {
            helper.setText(R.id.task_time, item.getGmtCreate());
        }
        /**
         * 是否完成
         * */
        if(item.getProcessUser()==null){
            // A null processUser counts as unprocessed and gets the red text and red_back icon.
            // Any non-null value, even an empty string, counts as processed.
            helper.setText(R.id.task_state, "待处理");
            TextView textView = helper.getView(R.id.task_state);
            textView.setTextColor(context.getResources().getColor(R.color.red_back));
            helper.<ImageView>getView(R.id.img_task_state).setImageDrawable(context.getResources().getDrawable(R.drawable.red_back));

        }else{
            helper.setText(R.id.task_state, "已处理");
            TextView textView = helper.getView(R.id.task_state);
            textView.setTextColor(context.getResources().getColor(R.color.blue_back));
            helper.<ImageView>getView(R.id.img_task_state).setImageDrawable(context.getResources().getDrawable(R.drawable.blue_back));

        }

    }
}
