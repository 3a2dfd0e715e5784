/*
 * Shows a worker's trail as rows, each with an event time, the address and how long the worker
 * stayed there.
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.WorkerTrailListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.WorkerTimeUtil;

public class WorkerTrailListAdapter extends BaseQuickAdapter<WorkerTrailListBean.Data, BaseViewHolder> {

    public WorkerTrailListAdapter() {
        super(R.layout.item_worker_trail_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkerTrailListBean.Data item) {
        // Needs a show time of at least 16 characters; for "yyyy-MM-dd HH:mm:ss", indexes 10 to 15
        // give the space and "HH:mm".
        helper.setText(R.id.event_time, item.getShowTime().substring(10,16));
        helper.setText(R.id.text_location, item.getAddress());
        // WorkerTimeUtil turns the raw time value into the text that follows the stay label.
        helper.setText(R.id.text_worker_state, "停留:" + WorkerTimeUtil.getResultTime(item.getTime()));
    }
}
