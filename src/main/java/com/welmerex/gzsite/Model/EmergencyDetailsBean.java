/*
 * Holds the steps of one emergency event as a result code plus a list of entries, each with time,
 * status, images, description and creator as strings.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/crashNew/getDetail: the steps of an emergency event, oldest first.
 */
public class EmergencyDetailsBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * status: "0" reported, "1" published, "2" ended; crashEventImage: image URLs joined by ";".
     */
    public static class DataBean {

        private String createTime;
        /**
         * status is a string, so comparisons go by text ("0"), not by number.
         */
        private String status;
        /**
         * Holds every image of the step in one string, so reading single URLs needs a split on
         * ";".
         */
        private String crashEventImage;
        private String crashEventDesc;
        private String crashCreater;

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public String getCrashEventImage() {
            return crashEventImage;
        }

        public String getCrashEventDesc() {
            return crashEventDesc;
        }

        public String getCrashCreater() {
            return crashCreater;
        }
    }
}
