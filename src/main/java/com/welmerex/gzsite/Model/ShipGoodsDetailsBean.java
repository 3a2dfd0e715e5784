/*
 * Holds one cargo sheet: start and end times, the dock, a status, a reason, photo URLs and the
 * goods lines, each with a code, a name, an amount and a unit. Fields have only getters. Every
 * level implements Serializable, which Java serialization of the whole sheet needs, together with
 * serializable runtime lists.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ship/getShipCarrierInfo: one cargo sheet. */
public class ShipGoodsDetailsBean implements Serializable {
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
        private String startTime;
        private String endTime;
        private String dockName;
        private String status;
        private String reason;
        private List<String> imgList;
        /**
         * Each entry in this list is one goods line of the sheet.
         */
        private List<ShipQualifyInfoBean> shipQualifyInfo;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getDockName() {
            return dockName;
        }

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public List<ShipQualifyInfoBean> getShipQualifyInfo() {
            return shipQualifyInfo;
        }

        public static class ShipQualifyInfoBean implements Serializable {
            private String cargoCode;
            private String cargoName;
            /**
             * Amounts are text, so to total them a caller must parse each one and handle any value
             * that is not a number.
             */
            private String cargoCount;
            private String unit;

            public String getCargoCode() {
                return cargoCode;
            }

            public String getCargoName() {
                return cargoName;
            }

            public String getCargoCount() {
                return cargoCount;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
