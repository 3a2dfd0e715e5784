/*
 * Holds the water gauge reading of one ship: the device id, the time of the reading, warningVal,
 * earlyWarning and draftVal, all as text. Fields have only getters.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/app/ship/getShipWaterBean: the water gauge of one ship. */
public class ShipWaterDeviceBean implements Serializable {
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
        private String deviceId;
        private String time;
        private String warningVal;
        private String earlyWarning;
        /**
         * Comparing draftVal with warningVal or earlyWarning needs each one parsed first; compared
         * as strings, "9" sorts after "10".
         */
        private String draftVal;

        public String getDeviceId() {
            return deviceId;
        }

        public String getTime() {
            return time;
        }

        public String getWarningVal() {
            return warningVal;
        }

        public String getEarlyWarning() {
            return earlyWarning;
        }

        public String getDraftVal() {
            return draftVal;
        }
    }
}
