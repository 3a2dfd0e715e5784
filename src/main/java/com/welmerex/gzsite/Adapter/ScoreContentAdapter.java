/*
 * Lists scoring content items, binding only each item's name into the row text.
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ScoreContentBean;
import com.welmerex.gzsite.R;

public class ScoreContentAdapter extends BaseQuickAdapter<ScoreContentBean.DataBean, BaseViewHolder> {


    /**
     * Passes no data, so the list is empty until data is set on the adapter.
     */
    public ScoreContentAdapter() {
        super(R.layout.item_score_content_list,null);
    }


    @Override
    protected void convert(BaseViewHolder helper, ScoreContentBean.DataBean item) {


        helper.setText(R.id.txt_content,item.getName());
        
    }

}
