package com.welmerex.gzsite.trtc.sdkadapter.remoteuser;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** The group title row (type 0) of the meeting-notice list; its people open and close under it. */
public class NotifierUserTitleConfig extends AbstractExpandableItem<NotifierUserConfig.DataBean.PersonListBean> implements MultiItemEntity {
    private String title;

    public NotifierUserTitleConfig(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getTitle() {
        return title;
    }
}
