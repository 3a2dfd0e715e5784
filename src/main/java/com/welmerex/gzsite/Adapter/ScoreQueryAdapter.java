/*
 * Lists workers with their scores as whole numbers on alternately shaded rows.
 */
package com.welmerex.gzsite.Adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ScoreQueryListBean;
import com.welmerex.gzsite.R;
import com.xuexiang.xutil.common.StringUtils;

public class ScoreQueryAdapter extends BaseQuickAdapter<ScoreQueryListBean.DataBean.ListBean, BaseViewHolder> {
    public ScoreQueryAdapter() {
        super(R.layout.item_score_query_list,null);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, ScoreQueryListBean.DataBean.ListBean item) {

        helper.setText(R.id.txt_name,item.getWorkerName());
        // The cast truncates toward zero, so "87.9" shows as "87" and "-1.5" as "-1".
        int score = (int) StringUtils.toFloat(item.getScore());
        helper.setText(R.id.txt_score,String.format("%d",score));
        // Both colors are set on every bind because row views are reused. Odd positions get light
        // grey and even positions get white, so position 3 is grey and position 4 is white.
        if (helper.getAdapterPosition() % 2 != 0)
            helper.setBackgroundColor(R.id.layout_score, Color.rgb(240, 240, 240));
        else
            helper.setBackgroundColor(R.id.layout_score, Color.WHITE);
    }
}
