/*
 * Holds the workers to score as a three-level tree: a top team (DataBean), its sub-teams
 * (TeamMasterlistBean) and their workers (WorkerMasterlistBean). Both upper levels have a field
 * named team_name, and each is read through its own getTeam_name, so a screen gets the team name
 * of whichever level it is at. Every class implements Serializable, which Java serialization of
 * the whole tree needs, together with serializable runtime lists.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/score/workerScore: teams, their sub-teams and workers. */
public class ScoreWokerListBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String team_name;
        /**
         * A top team with no sub-teams may arrive with an empty or a null list, and the getter
         * returns whichever one arrived.
         */
        private List<TeamMasterlistBean> teamMasterlist;

        public String getTeam_name() {
            return team_name;
        }

        public List<TeamMasterlistBean> getTeamMasterlist() {
            return teamMasterlist;
        }

        public static class TeamMasterlistBean implements Serializable {
            private String team_name;
            private List<WorkerMasterlistBean> workerMasterlist;

            public String getTeam_name() {
                return team_name;
            }

            public List<WorkerMasterlistBean> getWorkerMasterlist() {
                return workerMasterlist;
            }

            /** Also passed between screens as JSON (read back with fastjson, which fills it through the setters). */
            public static class WorkerMasterlistBean implements Serializable {
                /**
                 * Unlike the upper levels, this class has setters, so it can be built empty and
                 * filled field by field; any field that the JSON does not contain stays null.
                 */
                private String guid;
                private String workerName;
                private String phone;
                private String headingImgUrl;
                private String cardNumber;

                public String getGuid() {
                    return guid;
                }

                public void setGuid(String guid) {
                    this.guid = guid;
                }

                public String getWorkerName() {
                    return workerName;
                }

                public void setWorkerName(String workerName) {
                    this.workerName = workerName;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getHeadingImgUrl() {
                    return headingImgUrl;
                }

                public void setHeadingImgUrl(String headingImgUrl) {
                    this.headingImgUrl = headingImgUrl;
                }

                public String getCardNumber() {
                    return cardNumber;
                }

                public void setCardNumber(String cardNumber) {
                    this.cardNumber = cardNumber;
                }
            }
        }
    }
}
