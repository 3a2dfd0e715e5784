/*
 * Data model for the emergency staff reply: the code plus a list of groups, each holding its
 * people. DataBean implements the expandable adapter's group contract, so each group becomes a
 * header row with its people as child rows. Each level is Serializable, since Java serialization
 * needs every object reachable from the fields to be serializable.
 */
package com.welmerex.gzsite.Secondlevel;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/crashNew/getEmWorker: the emergency staff by group (state "0" standing by, "1" notified, else responded). */
public class EmergencyUserBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<DataBean.PersonListBean>, Serializable {
        private String groupName;
        private List<PersonListBean> personList;

        @Override
        public int getChildCount() {
            // Reads personList directly, so the count comes from the list as received.
            return personList.size();
        }

        @Override
        public boolean isExpandable() {
            // A group with no people shows as a header that cannot be opened.
            return getChildCount() > 0;
        }

        @Override
        public PersonListBean getChildAt(int childIndex) {
            // An index past the end gives null instead of throwing, e.g. index 3 in a two-person
            // group.
            return personList.size() <= childIndex ? null : personList.get(childIndex);
        }

        public String getGroupName() {
            return groupName;
        }

        public List<PersonListBean> getPersonList() {
            return personList;
        }

        public static class PersonListBean implements Serializable {
            private String workerName;
            private String state;
            private String job;
            private String phone;
            private String pic;

            public String getWorkerName() {
                return workerName;
            }

            public String getState() {
                return state;
            }

            public String getJob() {
                return job;
            }

            public String getPhone() {
                return phone;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
