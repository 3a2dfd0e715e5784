package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/app/ship/getGoodsCounts: the goods that came into port, per kind. timeList holds
 * the x labels of the line chart; each goods kind carries one count per label (countList, in the
 * same order), its total (cargoCount) and its unit, for the pie.
 */
public class ShipGoodsCountBean implements Serializable {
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
        private List<String> timeList;
        private List<CargoListBean> cargoList;

        public List<String> getTimeList() {
            return timeList;
        }

        public List<CargoListBean> getCargoList() {
            return cargoList;
        }

        public static class CargoListBean implements Serializable {
            private String cargoName;
            private String unit;
            private String cargoCount;
            private List<String> countList;

            public String getCargoName() {
                return cargoName;
            }

            public String getUnit() {
                return unit;
            }

            public String getCargoCount() {
                return cargoCount;
            }

            public List<String> getCountList() {
                return countList;
            }
        }
    }
}
