/*
 * Holds the person list in two levels. Each DataBean is one team, named by teamName, and its
 * personList holds the workers, each with an ID and a name. Fields have only getters.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/safetyHelmet/getPersonList: the workers of each team.
 */
public class PersonListsBean {

    private int code;
    /**
     * data is a list of teams directly under the reply, with no paging wrapper.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String teamName;
        private List<PersonListBean> personList;

        public String getTeamName() {
            return teamName;
        }

        public List<PersonListBean> getPersonList() {
            return personList;
        }

        public static class PersonListBean {

            private String ID;
            private String WORKER_NAME;

            public String getID() {
                return ID;
            }

            public String getWORKER_NAME() {
                return WORKER_NAME;
            }
        }
    }
}
