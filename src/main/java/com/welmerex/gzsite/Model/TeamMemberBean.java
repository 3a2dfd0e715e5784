/*
 * Holds an int code, a message and a list of TeamMember records, each made of six String fields
 * with plain getters and setters. Both classes are Serializable, so the response and its members
 * can travel together through Java serialization.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

public class TeamMemberBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Null until setData is called; no empty list is created by default.
     */
    private List<TeamMember> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<TeamMember> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public List<TeamMember> getData() {
        return data;
    }

    /**
     * Non-static inner class: a TeamMember is created as bean.new TeamMember(), keeps a hidden
     * reference to that TeamMemberBean, and serializing it writes that enclosing object too.
     */
    public class TeamMember implements Serializable {
        private String teamWorkerType;
        private String head_IMAGE;
        private String worker_GUID;
        private String worker_NAME;
        private String cell_PHONE;
        private String worker_TYPE;

        public void setTeamWorkerType(String teamWorkerType) {
            this.teamWorkerType = teamWorkerType;
        }

        public void setHead_IMAGE(String head_IMAGE) {
            this.head_IMAGE = head_IMAGE;
        }

        public void setWorker_GUID(String worker_GUID) {
            this.worker_GUID = worker_GUID;
        }

        public void setWorker_NAME(String worker_NAME) {
            this.worker_NAME = worker_NAME;
        }

        public void setCell_PHONE(String cell_PHONE) {
            this.cell_PHONE = cell_PHONE;
        }

        public void setWorker_TYPE(String worker_TYPE) {
            this.worker_TYPE = worker_TYPE;
        }

        public String getTeamWorkerType() {
            return teamWorkerType;
        }

        public String getHead_IMAGE() {
            return head_IMAGE;
        }

        public String getWorker_GUID() {
            return worker_GUID;
        }

        public String getWorker_NAME() {
            return worker_NAME;
        }

        public String getCell_PHONE() {
            return cell_PHONE;
        }

        public String getWorker_TYPE() {
            return worker_TYPE;
        }
    }
}
