/*
 * Only the checked flag has a setter; code, group names, people, names and phones are filled from
 * outside and only read here. Every level is Serializable, so the whole reply, down to each
 * person, can travel in an Intent or Bundle. Person rows report item type 1 for the multi-type
 * list, while NotifierUserTitleConfig rows report 0.
 */
package com.welmerex.gzsite.trtc.sdkadapter.remoteuser;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/crashNew/getEmWorker as the meeting-notice list: groups of people, each a row (type 1) under its group title. */
public class NotifierUserConfig implements Serializable {
    /**
     * The reply's status as received; nothing in this class acts on it.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String groupName;
        private List<PersonListBean> personList;

        public String getGroupName() {
            return groupName;
        }

        public List<PersonListBean> getPersonList() {
            return personList;
        }

        /** checked marks the rows picked on screen. */
        public static class PersonListBean implements MultiItemEntity, Serializable {
            private String workerName;
            private String phone;
            /**
             * Starts false on each new bean, so nobody is picked until the screen sets it.
             */
            private boolean checked;

            @Override
            public int getItemType() {
                // Must stay different from the title row's 0, or the list cannot tell people from
                // group titles.
                return 1;
            }

            public String getWorkerName() {
                return workerName;
            }

            public String getPhone() {
                return phone;
            }

            public boolean getChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
