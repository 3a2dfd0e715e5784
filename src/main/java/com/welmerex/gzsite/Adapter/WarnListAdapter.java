/*
 * Renders WarnListBean.Data.ListInfo warnings in item_warn_list_info rows with a type label,
 * creation time and a handled marker.
 */
package com.welmerex.gzsite.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.WarnListBean;
import com.welmerex.gzsite.R;

public class WarnListAdapter extends BaseQuickAdapter<WarnListBean.Data.ListInfo, BaseViewHolder> {
    public WarnListAdapter() {
        super(R.layout.item_warn_list_info, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarnListBean.Data.ListInfo item) {
        // TextUtils.isEmpty treats null and "" alike, so either kind of message selects 其它警告. Any
        // other message shows the type name.
        if (!TextUtils.isEmpty(item.getMessage())) {
            helper.setText(R.id.warn_type, item.getTypeName());
        } else {
            helper.setText(R.id.warn_type, "其它警告");
        }
        helper.setText(R.id.warn_list_time, item.getGmtCreate());
        // message_handle is visible only when getHandle returns true.
        if (!item.getHandle()) {
            helper.<ImageView>getView(R.id.message_handle).setVisibility(View.GONE);
        } else {
            helper.<ImageView>getView(R.id.message_handle).setVisibility(View.VISIBLE);
        }

    }
}
