/*
 * Holds the goods types a ship may carry, each with an id, a name and the unit its amount is
 * counted in. data is a list directly under the reply.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ship/getCargoInfo: the goods types a ship may carry. */
public class ShipGoodTypeBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private String id;
        private String cargoName;
        /**
         * unit comes with each type, so a caller can label an amount without a second lookup.
         */
        private String unit;

        public String getId() {
            return id;
        }

        public String getCargoName() {
            return cargoName;
        }

        public String getUnit() {
            return unit;
        }
    }
}
