/*
 * Attaches AllWarningBean.AllWraning items to item_relevant_staff rows. convert sets no views, so
 * each row shows the layout's own content.
 */
package com.welmerex.gzsite.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.AllWarningBean;
import com.welmerex.gzsite.R;

public class WarnStaffAdapter extends BaseQuickAdapter<AllWarningBean.AllWraning, BaseViewHolder> {
    public WarnStaffAdapter() {
        super(R.layout.item_relevant_staff, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllWarningBean.AllWraning item) {

    }

}
