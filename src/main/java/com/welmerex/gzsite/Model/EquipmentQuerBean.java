/*
 * Holds the devices found for a code: a result code and a data object whose list gives, per
 * device, its id, vehicle code, type name, special flag, main operator, start and factory times
 * and photo string.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/app/equipment/getEquipment: the devices found for a code.
 */
public class EquipmentQuerBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * special: "0" ordinary, "1" special equipment; devicePhoto: URLs joined by ";".
         */
        public static class ListBean {

            private String deviceId;
            private String vehicleCode;
            private String typeName;
            /**
             * special holds "0" or "1" as text, so a test like "1".equals(special) treats null and
             * any other value as not special.
             */
            private String special;
            private String mainOperatorName;
            private String startTime;
            private String factoryTime;
            /**
             * All photos of a device share one string; String.split on an empty value gives one
             * empty element, not none.
             */
            private String devicePhoto;

            public String getDeviceId() {
                return deviceId;
            }

            public String getVehicleCode() {
                return vehicleCode;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getSpecial() {
                return special;
            }

            public String getMainOperatorName() {
                return mainOperatorName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getFactoryTime() {
                return factoryTime;
            }

            public String getDevicePhoto() {
                return devicePhoto;
            }
        }
    }
}
