/*
 * Response model for a four-level worker tree: company teams hold group teams, group teams hold
 * teams, and teams hold individual workers, all under a result code and message. Each of the first
 * three levels keeps its id, name, a num count and its child list, and each worker keeps an id,
 * name, phone, head image URL and a dictionary string. TreeDataType on each level names the
 * adapter item class a tree list uses to draw it. The levels are non-static inner classes, so each
 * node carries a reference to its parent.
 */
package com.welmerex.gzsite.Model;

import com.welmerex.gzsite.Adapter.workerlist.WorkerTeamItemChild;
import com.welmerex.gzsite.Adapter.workerlist.WorkerTeamItemFourth;
import com.welmerex.gzsite.Adapter.workerlist.WorkerTeamItemParent;
import com.welmerex.gzsite.Adapter.workerlist.WorkerTeamItemThird;
import com.welmerex.gzsite.View.treerecyclerview.annotation.TreeDataType;

import java.io.Serializable;
import java.util.List;

public class ConstructionWorkerBeanGZ implements Serializable {

    /**
     * Public fields sit beside their getters and setters here and at every level, so writes can
     * come through either path.
     */
    public int code;
    public String msg;
    /**
     * May be null; getData returns the list itself, so changes made through it show in this bean.
     */
    public List<GroupWorkerTeam> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<GroupWorkerTeam> getData() {
        return data;
    }

    public void setData(List<GroupWorkerTeam> data) {
        this.data = data;
    }

    /**
     * First level, drawn as WorkerTeamItemParent; it can only be built with an enclosing
     * ConstructionWorkerBeanGZ.
     */
    @TreeDataType(iClass = WorkerTeamItemParent.class)
    public class GroupWorkerTeam implements Serializable {

        public String companyTeamId;
        public String companyTeamName;
        /**
         * num is stored as given and not derived from workerTeamInfoList, so a company team with 3
         * group teams may report any num.
         */
        public int num;
        /**
         * Each child list, here and at the levels below, starts null and stays so until set, so a
         * walk of the tree must check it at every level.
         */
        public List<WorkerTeamInfoList> workerTeamInfoList;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getCompanyTeamId() {
            return companyTeamId;
        }

        public void setCompanyTeamId(String companyTeamId) {
            this.companyTeamId = companyTeamId;
        }

        public String getCompanyTeamName() {
            return companyTeamName;
        }

        public void setCompanyTeamName(String companyTeamName) {
            this.companyTeamName = companyTeamName;
        }

        public List<WorkerTeamInfoList> getWorkerTeamInfoList() {
            return workerTeamInfoList;
        }

        public void setWorkerTeamInfoList(List<WorkerTeamInfoList> workerTeamInfoList) {
            this.workerTeamInfoList = workerTeamInfoList;
        }

        /**
         * Second level, drawn as WorkerTeamItemChild; its num is a separate field from the
         * parent's num, each on its own class.
         */
        @TreeDataType(iClass = WorkerTeamItemChild.class)
        public class WorkerTeamInfoList implements Serializable {

            public String groupTeamId;
            public String groupTeamName;
            public int num;
            public List<WorkerTeamMasterInfoList> workerTeamMasterInfoList;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getGroupTeamName() {
                return groupTeamName;
            }

            public void setGroupTeamName(String groupTeamName) {
                this.groupTeamName = groupTeamName;
            }

            public String getGroupTeamId() {
                return groupTeamId;
            }

            public void setGroupTeamId(String groupTeamId) {
                this.groupTeamId = groupTeamId;
            }

            public List<WorkerTeamMasterInfoList> getWorkerTeamMasterInfoList() {
                return workerTeamMasterInfoList;
            }

            public void setWorkerTeamMasterInfoList(List<WorkerTeamMasterInfoList> workerTeamMasterInfoList) {
                this.workerTeamMasterInfoList = workerTeamMasterInfoList;
            }

            /**
             * Third level, drawn as WorkerTeamItemThird; serializing one of these also writes its
             * group team, company team and root bean through the hidden outer references.
             */
            @TreeDataType(iClass = WorkerTeamItemThird.class)
            public class WorkerTeamMasterInfoList implements Serializable {

                public String teamId;
                public String teamName;
                public int num;
                public List<WorkerInfoList> workerInfoList;

                public String getTeamId() {
                    return teamId;
                }

                public void setTeamId(String teamId) {
                    this.teamId = teamId;
                }

                public String getTeamName() {
                    return teamName;
                }

                public void setTeamName(String teamName) {
                    this.teamName = teamName;
                }

                public List<WorkerInfoList> getWorkerInfoList() {
                    return workerInfoList;
                }

                public void setWorkerInfoList(List<WorkerInfoList> workerInfoList) {
                    this.workerInfoList = workerInfoList;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                /**
                 * Leaf level, drawn as WorkerTeamItemFourth; it has no child list, which ends the
                 * tree.
                 */
                @TreeDataType(iClass = WorkerTeamItemFourth.class)
                public class WorkerInfoList implements Serializable {

                    public String workerId;
                    public String workerName;
                    public String phone;
                    public String headImageUrl;
                    /**
                     * Kept as an opaque string; nothing in this class reads or checks it.
                     */
                    public String dictionary;

                    public String getWorkerId() {
                        return workerId;
                    }

                    public void setWorkerId(String workerId) {
                        this.workerId = workerId;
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

                    public String getHeadImageUrl() {
                        return headImageUrl;
                    }

                    public void setHeadImageUrl(String headImageUrl) {
                        this.headImageUrl = headImageUrl;
                    }

                    public String getDictionary() {
                        return dictionary;
                    }

                    public void setDictionary(String dictionary) {
                        this.dictionary = dictionary;
                    }
                }
            }
        }
    }
}
