/*
 * Holds one parsed page of alarms: code and message, then DataBean wrapping ListBean rows that
 * each tie an alarm message to a worker, a vehicle code, a phone and a count.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/event/list: one page of alarms of one type. */
public class VehicleAlarmBean implements Serializable {
    private int code;
    private String message;
    /**
     * The rows sit in data.list, so both levels need a null check when a reply carries no data.
     */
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String workerId;
            /**
             * The row's own message, kept apart from the message field at the top of the reply.
             */
            private String message;
            private String vehicleCode;
            private String workerName;
            private String phone;
            /**
             * An int, so a row without a count key reads as 0.
             */
            private int count;

            public String getWorkerId() {
                return workerId;
            }

            public String getMessage() {
                return message;
            }

            public String getVehicleCode() {
                return vehicleCode;
            }

            public String getWorkerName() {
                return workerName;
            }

            public String getPhone() {
                return phone;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
