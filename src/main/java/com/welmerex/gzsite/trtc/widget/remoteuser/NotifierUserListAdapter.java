/*
 * Binds a flat list of people, each row showing name and phone when they are non-empty, plus a
 * checkbox that mirrors and toggles the person's checked flag. Unlike the grouped adapter, it
 * keeps no separate selection list, so callers find the chosen people by scanning for the checked
 * flag.
 */
package com.welmerex.gzsite.trtc.widget.remoteuser;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.trtc.sdkadapter.remoteuser.NotifierUserConfig;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 选人 adapter
 */
public class NotifierUserListAdapter extends BaseQuickAdapter<NotifierUserConfig.DataBean.PersonListBean, BaseViewHolder> {
    public NotifierUserListAdapter() {
        // Passing null data starts the adapter empty; rows come later through the base adapter's
        // data setters.
        super(R.layout.trtc_item_notifier_userview, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NotifierUserConfig.DataBean.PersonListBean item) {
        if (!StringUtils.isEmpty(item.getWorkerName())) {
            helper.setText(R.id.txt_name, item.getWorkerName());
        }

        if (!StringUtils.isEmpty(item.getPhone())) {
            helper.setText(R.id.txt_phone, item.getPhone());
        }

        final CheckBox cb = helper.getView(R.id.cb_select);
        // The box is cleared first because a recycled row may carry another person's tick.
        cb.setChecked(false);
        if (item.getChecked()) {
            cb.setChecked(true);
        }

        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getChecked()) {
                    item.setChecked(false);
                    cb.setChecked(false);
                } else {
                    item.setChecked(true);
                    cb.setChecked(true);
                }
            }
        });
    }
}
