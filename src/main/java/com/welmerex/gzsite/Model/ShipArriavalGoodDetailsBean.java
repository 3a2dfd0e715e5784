/*
 * Holds the detail of one ship's arrival check. That covers the ship and the dock, a status, the
 * operator, wtDesc, a reason, the photo URLs and the goods lines. DataBean has only getters, while
 * StockListBean also has setters, so new goods lines can be built empty and filled field by field.
 * Every level implements Serializable, which Java serialization of the whole object needs,
 * together with serializable runtime lists.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/port/getPortDetail: a ship's arrival check with its goods and photos. */
public class ShipArriavalGoodDetailsBean implements Serializable {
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
        private String shipName;
        private String shipType;
        private String dockName;
        private String status;
        private String operatorPerson;
        private String wtDesc;
        private String reason;
        /**
         * imgList holds each photo URL as its own entry, unlike the ";"-joined string of the
         * equipment checks.
         */
        private List<String> imgList;
        private List<StockListBean> stockList;

        public String getShipName() {
            return shipName;
        }

        public String getShipType() {
            return shipType;
        }

        public String getDockName() {
            return dockName;
        }

        public String getStatus() {
            return status;
        }

        public String getOperatorPerson() {
            return operatorPerson;
        }

        public String getWtDesc() {
            return wtDesc;
        }

        public String getReason() {
            return reason;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public List<StockListBean> getStockList() {
            return stockList;
        }

        /** One goods line; the entry screen builds these and sends the list as JSON. */
        public static class StockListBean implements Serializable {
            private String id;
            private String cargoName;
            /**
             * cargoCount is text, so an amount is carried exactly as entered, and a caller that
             * needs a number must parse it.
             */
            private String cargoCount;
            private String unit;

            public void setId(String id) {
                this.id = id;
            }

            public String getCargoName() {
                return cargoName;
            }

            public void setCargoName(String cargoName) {
                this.cargoName = cargoName;
            }

            public String getCargoCount() {
                return cargoCount;
            }

            public void setCargoCount(String cargoCount) {
                this.cargoCount = cargoCount;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
