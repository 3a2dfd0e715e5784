/*
 * Carries one device's check history. The outer object holds a status code and a DataBean, and its
 * list has one ListBean per check. Every field has only a getter, so nothing in these classes
 * changes the reply once it has been read.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/app/equipment/getOneEquipmentExamine: the checks of one device, latest first.
 */
public class OneEquipmentExamineBean {

    /**
     * code is an int, so a reply that lacks it reads as 0.
     */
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
         * type: "1" team self-check, "2" safety officer's check; imgUrl: URLs joined by ";".
         */
        public static class ListBean {

            private String vehicleCode;
            private String type;
            private String checkEmp;
            private String checkPhone;
            private String checkTime;
            private String securityRisks;
            private String log;
            /**
             * Holds all photo URLs of one check in a single string; splitting it on ";" gives the
             * separate URLs, so "a.jpg;b.jpg" yields two.
             */
            private String imgUrl;

            public String getVehicleCode() {
                return vehicleCode;
            }

            public String getType() {
                return type;
            }

            public String getCheckEmp() {
                return checkEmp;
            }

            public String getCheckPhone() {
                return checkPhone;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public String getSecurityRisks() {
                return securityRisks;
            }

            public String getLog() {
                return log;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
