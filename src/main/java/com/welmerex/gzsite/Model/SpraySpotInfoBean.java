/*
 * Holds a String code, a message and a list of Data records, each record made of eight int fields
 * with plain getters and setters. The outer class and Data both implement Serializable, so a
 * response and its records can be written together by Java serialization.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

public class SpraySpotInfoBean implements Serializable {
    private String code;
    private String msg;
    /**
     * Null until setData is called; no empty list is created by default.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Data is a non-static inner class: each instance keeps a hidden reference to the
     * SpraySpotInfoBean that created it, must be built as outer.new Data(), and serializing a Data
     * also serializes that enclosing object.
     */
    public class Data implements Serializable {
        private int pm10OnOff;
        private int sparyConfig;
        private int pm25OnOff;
        private int pm10Set;
        private int pm25Set;
        private int siteId;
        private int tspSet;
        private int tspOnOff;

        public void setPm10OnOff(int pm10OnOff) {
            this.pm10OnOff = pm10OnOff;
        }

        public int getPm10OnOff() {
            return pm10OnOff;
        }

        public void setSparyConfig(int sparyConfig) {
            this.sparyConfig = sparyConfig;
        }

        public int getSparyConfig() {
            return sparyConfig;
        }

        public void setPm25OnOff(int pm25OnOff) {
            this.pm25OnOff = pm25OnOff;
        }

        public int getPm25OnOff() {
            return pm25OnOff;
        }

        public void setPm10Set(int pm10Set) {
            this.pm10Set = pm10Set;
        }

        public int getPm10Set() {
            return pm10Set;
        }

        public void setPm25Set(int pm25Set) {
            this.pm25Set = pm25Set;
        }

        public int getPm25Set() {
            return pm25Set;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setTspSet(int tspSet) {
            this.tspSet = tspSet;
        }

        public int getTspSet() {
            return tspSet;
        }

        public void setTspOnOff(int tspOnOff) {
            this.tspOnOff = tspOnOff;
        }

        public int getTspOnOff() {
            return tspOnOff;
        }
    }
}
