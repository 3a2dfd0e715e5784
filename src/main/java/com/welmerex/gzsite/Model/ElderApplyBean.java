/*
 * Response model wrapping a code, message and one ElderApply payload, with a city, a status type
 * and a UserInfoBean carried alongside. ElderApply holds two counts kept as strings and a list of
 * applie records.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class ElderApplyBean implements Serializable {

    private int code;
    private String msg;
    private String city;
    private int statusType;
    private ElderApply data;
    /**
     * Serializing this bean also serializes userInfoBean and every element of applies, so their
     * types must be serializable or writing fails with NotSerializableException when they are set.
     */
    private UserInfoBean userInfoBean;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ElderApply getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(ElderApply data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so it needs an enclosing ElderApplyBean to be built and keeps a
     * reference to it.
     */
    public class ElderApply implements Serializable{
        /**
         * Counts are strings, so summing or comparing them needs parsing first; compared as text,
         * "9" sorts above "12".
         */
        private String smartSiteAppedCount;
        private String notsmartSiteAppedCount;
        private ArrayList<applie> applies;


        public String getsmartSiteAppedCount() {
            return smartSiteAppedCount;
        }

        public String getNotsmartSiteAppedCount() {
            return notsmartSiteAppedCount;
        }

        public ArrayList<applie> getApplies() {
            return applies;
        }

        public void setsmartSiteAppedCount(String smartSiteAppedCount) {
            this.smartSiteAppedCount = smartSiteAppedCount;
        }

        public void setNotsmartSiteAppedCount(String notsmartSiteAppedCount) {
            this.notsmartSiteAppedCount = notsmartSiteAppedCount;
        }

        public void setApplies(ArrayList<applie> applies) {
            this.applies = applies;
        }

    }
}
