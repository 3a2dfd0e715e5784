/*
 * Response model for a three-level tree of companies, their teams and each team's workers, wrapped
 * with a result code, message and an empty error object. Each level carries a TreeDataType
 * annotation naming the adapter item class for that level, so a tree list can render all three
 * levels from the same nesting. The levels are non-static inner classes, so each child holds a
 * reference to its parent, and serializing any node pulls in the enclosing objects. The toString
 * methods print nested lists in full, so logging the root prints the whole tree.
 */
package com.welmerex.gzsite.Model;

import com.welmerex.gzsite.Adapter.workerlist.CompanyItemParent;
import com.welmerex.gzsite.Adapter.workerlist.TeamItemParent;
import com.welmerex.gzsite.Adapter.workerlist.WorkerItem;
import com.welmerex.gzsite.View.treerecyclerview.annotation.TreeDataType;

import java.io.Serializable;
import java.util.List;

public class CompanyTeamAndWorkerBean implements Serializable {
    /**
     * Has no fields, so it carries no error detail and its toString is the default class name and
     * hash.
     */
    public class Error implements Serializable {
    }

    private int code;
    private String message;
    /**
     * May be null when the payload has no data; getData returns it as is, with no empty-list
     * default.
     */
    private List<CompanyMasterlist> data;
    private Error error;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setData(List<CompanyMasterlist> data) {
        this.data = data;
    }

    public List<CompanyMasterlist> getData() {
        return data;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    /**
     * A null data or error prints as the text null rather than failing.
     */
    @Override
    public String toString() {
        return "CompanyTeamAndWorkerBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", error=" + error +
                '}';
    }

    /**
     * Top tree level; the annotation ties it to CompanyItemParent for display.
     */
    @TreeDataType(iClass = CompanyItemParent.class)
    public class CompanyMasterlist implements Serializable {

        private String guid;
        private String company_name;
        /**
         * The teams of this company; toString prints them through each TeamMasterlist's own
         * toString.
         */
        private List<TeamMasterlist> teamMasterlist;
        /**
         * Company nodes carry a team name and a service-team worker count besides their teams;
         * nothing here keeps the count in step with the nested lists.
         */
        private String team_name;
        private int serviceTeamWorkerCount;

        /**
         * Although it takes no written arguments, this inner-class constructor still receives the
         * hidden enclosing instance, so a CompanyTeamAndWorkerBean is needed to create one.
         */
        public CompanyMasterlist() {
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getGuid() {
            return guid;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setTeamMasterlist(List<TeamMasterlist> teamMasterlist) {
            this.teamMasterlist = teamMasterlist;
        }

        public List<TeamMasterlist> getTeamMasterlist() {
            return teamMasterlist;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setServiceTeamWorkerCount(int serviceTeamWorkerCount) {
            this.serviceTeamWorkerCount = serviceTeamWorkerCount;
        }

        public int getServiceTeamWorkerCount() {
            return serviceTeamWorkerCount;
        }

        @Override
        public String toString() {
            return "CompanyMasterlist{" +
                    "guid='" + guid + '\'' +
                    ", company_name='" + company_name + '\'' +
                    ", teamMasterlist=" + teamMasterlist +
                    ", team_name='" + team_name + '\'' +
                    ", serviceTeamWorkerCount=" + serviceTeamWorkerCount +
                    '}';
        }

        /**
         * Middle tree level, tied to TeamItemParent; guid and team name identify the team, and
         * teamMasterCount is a stored number rather than the size of workerMasterlist.
         */
        @TreeDataType(iClass = TeamItemParent.class)
        public class TeamMasterlist implements Serializable {

            private List<WorkerMasterlist> workerMasterlist;
            private String guid;
            private String team_name;
            private int teamMasterCount;

            /**
             * Fields stay at their defaults, null lists and names and 0 for teamMasterCount, until
             * setters or a mapper fill them.
             */
            public TeamMasterlist() {
            }

            public void setWorkerMasterlist(List<WorkerMasterlist> workerMasterlist) {
                this.workerMasterlist = workerMasterlist;
            }

            public List<WorkerMasterlist> getWorkerMasterlist() {
                return workerMasterlist;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getGuid() {
                return guid;
            }

            public void setTeam_name(String team_name) {
                this.team_name = team_name;
            }

            public String getTeam_name() {
                return team_name;
            }

            public void setTeamMasterCount(int teamMasterCount) {
                this.teamMasterCount = teamMasterCount;
            }

            public int getTeamMasterCount() {
                return teamMasterCount;
            }

            @Override
            public String toString() {
                return "TeamMasterlist{" +
                        "workerMasterlist=" + workerMasterlist +
                        ", guid='" + guid + '\'' +
                        ", team_name='" + team_name + '\'' +
                        ", teamMasterCount=" + teamMasterCount +
                        '}';
            }

            /**
             * Leaf level, tied to WorkerItem; each worker holds an id, phone, name, image URL,
             * team name and company code.
             */
            @TreeDataType(iClass = WorkerItem.class)
            public class WorkerMasterlist implements Serializable {

                private String guid;
                private String phone;
                private String workerName;
                private String headingImgUrl;
                private String team_NAME;

                public String getTeam_NAME() {
                    return team_NAME;
                }

                public void setTeam_NAME(String team_NAME) {
                    this.team_NAME = team_NAME;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getWorkerName() {
                    return workerName;
                }

                public void setWorkerName(String workerName) {
                    this.workerName = workerName;
                }

                public String getGuid() {
                    return guid;
                }

                public void setGuid(String guid) {
                    this.guid = guid;
                }

                public String getHeadingImgUrl() {
                    return headingImgUrl;
                }

                public void setHeadingImgUrl(String headingImgUrl) {
                    this.headingImgUrl = headingImgUrl;
                }

                /**
                 * companyCode's field is declared below its accessors; Java resolves fields across
                 * the whole class body, so that order has no effect.
                 */
                public String getCompanyCode() {
                    return companyCode;
                }

                public void setCompanyCode(String companyCode) {
                    this.companyCode = companyCode;
                }

                private String companyCode;

                public WorkerMasterlist() {
                }

                /**
                 * companyCode is left out, so two workers differing only in company code print the
                 * same text.
                 */
                @Override
                public String toString() {
                    return "WorkerMasterlist{" +
                            "phone='" + phone + '\'' +
                            ", workerName='" + workerName + '\'' +
                            ", guid='" + guid + '\'' +
                            ", headingImgUrl='" + headingImgUrl + '\'' +
                            ", team_NAME='" + team_NAME + '\'' +
                            '}';
                }
            }
        }
    }
}
