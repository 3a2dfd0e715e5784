/*
 * Response model for a warning list: a result code and message wrap a list of warning records.
 * Each record holds its type, time, coordinates, handled flag, phone, beacon name and worker name,
 * all kept as strings.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 预警详情bean
 */
public class AllWarningBean implements Serializable {

    private int code;
    private String msg;
    private List<AllWraning> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<AllWraning> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public List<AllWraning> getData() {
        return data;
    }

    /**
     * A non-static inner class, so each record needs an enclosing AllWarningBean to be built and
     * keeps a reference to it; serializing one record also serializes that outer bean and its
     * whole list.
     */
    public class AllWraning implements Serializable {

        /**
         * Fields are public as well as behind accessors, so code may read or write them directly
         * without the setters.
         */
        public String warningType;
        public String warningTime;
        /**
         * Longitude and latitude arrive as strings and must be parsed before any numeric use; a
         * null or unparsable value fails at that point, not here.
         */
        public String lng;
        public String lat;
        public String isHandel;
        public String cell_PHONE;
        public String beacon_NAME;
        public String worker_NAME;

        public void setWarningType(String warningType) {
            this.warningType = warningType;
        }

        public void setWarningTime(String warningTime) {
            this.warningTime = warningTime;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setIsHandel(String isHandel) {
            this.isHandel = isHandel;
        }

        public void setCell_PHONE(String cell_PHONE) {
            this.cell_PHONE = cell_PHONE;
        }

        public void setBeacon_NAME(String beacon_NAME) {
            this.beacon_NAME = beacon_NAME;
        }

        public void setWorker_NAME(String worker_NAME) {
            this.worker_NAME = worker_NAME;
        }

        public String getWarningType() {
            return warningType;
        }

        public String getWarningTime() {
            return warningTime;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getIsHandel() {
            return isHandel;
        }

        public String getCell_PHONE() {
            return cell_PHONE;
        }

        public String getBeacon_NAME() {
            return beacon_NAME;
        }

        public String getWorker_NAME() {
            return worker_NAME;
        }
    }
}
