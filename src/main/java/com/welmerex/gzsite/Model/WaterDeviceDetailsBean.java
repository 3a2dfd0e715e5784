/*
 * Holds the parsed details of one water gauge: code and message, then one DataBean of string
 * readings and thresholds plus an int status.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/app/waterMachine/waterInfo (status 0 normal, 1 early warning, 2 alarm). */
public class WaterDeviceDetailsBean implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String deviceCode;
        private String shipName;
        private String time;
        /**
         * The thresholds and the draft value are all Strings, so comparing a reading with a
         * threshold needs both parsed to numbers first.
         */
        private String earlyWarning;
        private String warngingVal;
        private String draftValue;
        /**
         * An int, so a reply without a status key reads as 0, the normal state.
         */
        private int status;

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getShipName() {
            return shipName;
        }

        public String getTime() {
            return time;
        }

        public String getEarlyWarning() {
            return earlyWarning;
        }

        public String getWarngingVal() {
            return warngingVal;
        }

        public String getDraftValue() {
            return draftValue;
        }

        public int getStatus() {
            return status;
        }
    }
}
