/*
 * Shows a worker's warnings as rows, each with a label for its warning type and the time it was
 * raised.
 */
package com.welmerex.gzsite.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.WarningBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;

public class WorkerDetailsWarnAdapter extends BaseQuickAdapter<WarningBean.Data.Warn, BaseViewHolder> {

    public WorkerDetailsWarnAdapter() {
        super(R.layout.item_worker_details_warn, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningBean.Data.Warn item) {

//        (1、主动求救 2、危险区域 4、未佩戴)
        switch (item.getWarningType()){
            // Types are compared as strings, so a numeric value such as 3 or an unexpected code
            // lands in the default unknown label.
            case "1":
                ((TextView) helper.getView(R.id.worker_details_warn_title)).setText("主动求救");
                break;
            case "2":
                ((TextView) helper.getView(R.id.worker_details_warn_title)).setText("危险区域");
                break;
            case "4":
                ((TextView) helper.getView(R.id.worker_details_warn_title)).setText("未佩戴");
                break;
                default:
                    ((TextView) helper.getView(R.id.worker_details_warn_title)).setText("未知");
                    break;
        }

       // A present time must be at least 19 characters long or substring throws; for a value
       // shaped "yyyy-MM-dd HH:mm:ss.S", the first 19 characters keep it up to the seconds.
       if (TextUtil.isEmpty(item.getWarningTime())) {
           ((TextView) helper.getView(R.id.worker_details_warn_time)).setText("未知");
       } else {
           ((TextView) helper.getView(R.id.worker_details_warn_time)).setText(item.getWarningTime().substring(0, 19));
       }
    }
}
