/*
 * Binds a two-level list where type 0 rows are group titles that expand or collapse their people
 * when tapped, and type 1 rows show a person's name and phone with a checkbox. Tapping a checkbox
 * flips the person's checked flag and adds the person to mSelectItems or removes them from it.
 * getSelectItmes hands that same list to the caller, which reads the phones of the chosen people
 * from it.
 */
package com.welmerex.gzsite.trtc.widget.remoteuser;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.trtc.sdkadapter.remoteuser.NotifierUserConfig;
import com.welmerex.gzsite.trtc.sdkadapter.remoteuser.NotifierUserTitleConfig;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业人员
 */
public class NotifierUserArrayAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Changed only by checkbox clicks in convert, so it holds people in the order they were
     * ticked; people whose flag was already true when bound are not in it.
     */
    private List<NotifierUserConfig.DataBean.PersonListBean> mSelectItems = new ArrayList<>();

    public NotifierUserArrayAdapter(List<MultiItemEntity> data) {
        super(data);
        // 0: 分组标题, 1: 人员
        addItemType(0, R.layout.trtc_item_notifier_user_title);
        addItemType(1, R.layout.trtc_item_notifier_userview);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Rows are recycled, so each branch must set every view state it depends on.
        switch (item.getItemType()) {
            case 0:
                final NotifierUserTitleConfig bean = (NotifierUserTitleConfig) item;
                helper.setText(R.id.txt_title, bean.getTitle());
                helper.getView(R.id.txt_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing an earlier group shifts the rows below it.
                        int pos = helper.getAdapterPosition();
                        // The expanded state lives on the title bean, so the choice follows the
                        // model rather than the view; true asks the library to animate.
                        if (bean.isExpanded()) {
                            collapse(pos, true);
                        } else {
                            expand(pos, true);
                        }
                    }
                });
                break;
            case 1:
                final NotifierUserConfig.DataBean.PersonListBean user = (NotifierUserConfig.DataBean.PersonListBean) item;

                if (!StringUtils.isEmpty(user.getWorkerName())) {
                    helper.setText(R.id.txt_name, user.getWorkerName());
                }

                if (!StringUtils.isEmpty(user.getPhone())) {
                    helper.setText(R.id.txt_phone, user.getPhone());
                }

                final CheckBox cb = helper.getView(R.id.cb_select);
                // The box is reset first because a recycled row may still show another person's
                // tick; then the person's own flag decides.
                cb.setChecked(false);
                if (user.getChecked()) {
                    cb.setChecked(true);
                }

                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The person's flag, not the box, picks the branch, which keeps the flag,
                        // the box and mSelectItems in step.
                        if (user.getChecked()) {
                            user.setChecked(false);
                            cb.setChecked(false);
                            mSelectItems.remove(user);
                        } else {
                            user.setChecked(true);
                            cb.setChecked(true);
                            mSelectItems.add(user);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Returns the live list, not a copy, so the caller sees every later click.
     */
    public List<NotifierUserConfig.DataBean.PersonListBean> getSelectItmes() {
        return mSelectItems;
    }
}
