/*
 * Holds the parsed reply as a bare list of TeamMaster rows; unlike most replies here, it has no
 * code field to check.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /smartSiteApp/getTeamMaster: teams with their leader and head count. */
public class TeamMasterBean implements Serializable {
    private List<TeamMaster> data;

    public List<TeamMaster> getData() {
        return data;
    }

    public static class TeamMaster implements Serializable {
        private String teamName;
        private String teamLeader;
        /**
         * The head count is a String, and its upper-case suffix must match the JSON key exactly.
         */
        private String people_NUM;

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLeader() {
            return teamLeader;
        }

        public String getPeople_NUM() {
            return people_NUM;
        }
    }
}
