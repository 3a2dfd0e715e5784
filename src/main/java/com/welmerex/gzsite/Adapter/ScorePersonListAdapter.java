/*
 * Shows a worker's score history rows with the message, the time and the score. Gains and other
 * scores are shown in different colors.
 */
package com.welmerex.gzsite.Adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ScorePersonListBean;
import com.welmerex.gzsite.R;
import com.xuexiang.xutil.common.StringUtils;

public class ScorePersonListAdapter extends BaseQuickAdapter<ScorePersonListBean.DataBean.WorkerScoreBeansBean.ListBean, BaseViewHolder> {


    public ScorePersonListAdapter() {
        super(R.layout.item_score_person_list,null);
    }


    @Override
    protected void convert(BaseViewHolder helper, ScorePersonListBean.DataBean.WorkerScoreBeansBean.ListBean item) {


        helper.setText(R.id.txt_content,item.getMessage());

        helper.setText(R.id.txt_date,item.getTime());



        // The score string is parsed to a float and truncated to an int before the test. "3" shows
        // as "+3" in red. "0.5" truncates to 0, so like "0" and "-2" it is shown unchanged in
        // green.
        if ((int) StringUtils.toFloat(item.getScore()) > 0){
            helper.setText(R.id.txt_score,"+"+item.getScore());
            helper.setTextColor(R.id.txt_score,Color.rgb(251, 1, 1));
        }
        else{
            helper.setText(R.id.txt_score,item.getScore());
            helper.setTextColor(R.id.txt_score,Color.rgb(4, 222, 40));
        }


    }

}
