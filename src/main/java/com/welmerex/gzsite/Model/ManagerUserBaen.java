/*
 * Holds the project's managers as a result code and a list of entries with name, position and
 * contact.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/projectManager/getProjectManager: the project's managers.
 */
public class ManagerUserBaen {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Fields and getters keep the upper-case names as they stand, e.g. PROJECT_MANAGER and
         * getPROJECT_MANAGER.
         */
        private String PROJECT_MANAGER;
        private String POSITION;
        private String MANAGER_CONTACT;

        public String getPROJECT_MANAGER() {
            return PROJECT_MANAGER;
        }

        public String getPOSITION() {
            return POSITION;
        }

        public String getMANAGER_CONTACT() {
            return MANAGER_CONTACT;
        }
    }
}
