/*
 * Holds the current arrivals as a list directly under the reply. Each DataBean gives a state, the
 * ship by code and name, its type, the dock by code and name, the planned start and end times and
 * a phone. Codes and names come in pairs, so a caller can show the names and send the codes.
 * Fields have only getters.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/port/getPortList: current arrivals (state "0" not entered, "1" waiting to leave, "2" left). */
public class ShipArriveListBean implements Serializable {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** Also passed to the edit and entry screens as JSON. */
    public static class DataBean implements Serializable {
        private String id;
        /**
         * state is text, so a comparison must be against the strings "0", "1" and "2", not ints,
         * and any other value matches none of them.
         */
        private String state;
        private String shipCode;
        private String shipName;
        private String shipType;
        private String dockCode;
        private String dockName;
        private String planStartTime;
        private String planEndTime;
        private String phone;

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getShipCode() {
            return shipCode;
        }

        public String getShipName() {
            return shipName;
        }

        public String getShipType() {
            return shipType;
        }

        public String getDockCode() {
            return dockCode;
        }

        public String getDockName() {
            return dockName;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public String getPlanEndTime() {
            return planEndTime;
        }

        public String getPhone() {
            return phone;
        }
    }
}
