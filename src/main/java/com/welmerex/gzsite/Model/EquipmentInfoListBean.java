/*
 * Holds one page of devices of a type: a result code, a message and a list of entries with vehicle
 * code, type id and start time.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/app/equipment/getEquipmentInfoList: one page of devices of a type.
 */
public class EquipmentInfoListBean {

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

    /**
     * data stays null when the reply has no data key, and list does too when it lacks a list.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * startTime is kept as the server's text; nothing here parses or checks it as a date.
         */
        public static class ListBean {

            private String vehicleCode;
            private String typeId;
            private String startTime;

            public String getVehicleCode() {
                return vehicleCode;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getStartTime() {
                return startTime;
            }
        }
    }
}
