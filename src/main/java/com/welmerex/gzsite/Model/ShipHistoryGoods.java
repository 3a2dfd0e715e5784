/*
 * Holds one page of a ship's past cargo records. data wraps a list whose entries give the ship
 * code, a sheet id, a time, a status and a single goods name, amount and unit.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ship/shipHistoryInfo: one page of a ship's past cargo sheets. */
public class ShipHistoryGoods implements Serializable {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String shipCode;
            /**
             * Each entry holds a single goods kind, so the entries that share a stockSheetId
             * together make up that sheet's goods.
             */
            private String stockSheetId;
            private String time;
            private String status;
            private String cargoName;
            private String cargoCount;
            private String unit;

            public String getShipCode() {
                return shipCode;
            }

            public String getStockSheetId() {
                return stockSheetId;
            }

            public String getTime() {
                return time;
            }

            public String getStatus() {
                return status;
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
