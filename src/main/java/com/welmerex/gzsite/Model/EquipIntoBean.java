/*
 * Holds the devices offered for picking: a message string and a data object whose list pairs each
 * deviceName with a deviceId.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/app/equipment/getEquipmentList: the devices to pick from.
 */
public class EquipIntoBean {

    /**
     * Unlike most replies here it has no code field, only msg, so success cannot be read from a
     * code.
     */
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String deviceName;
            private String deviceId;

            public String getDeviceName() {
                return deviceName;
            }

            public String getDeviceId() {
                return deviceId;
            }
        }
    }
}
