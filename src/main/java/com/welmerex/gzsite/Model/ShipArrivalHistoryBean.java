/*
 * Holds one page of arrivals for the history list. data wraps a list whose entries give an id, the
 * ship's name and type, the dock name and a time. Fields have only getters, and a missing key
 * leaves its field null.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/port/getPortHistoryPreList: one page of past or pre-recorded arrivals. */
public class ShipArrivalHistoryBean implements Serializable {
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
            private String id;
            private String shipName;
            private String shipType;
            private String dockName;
            /**
             * time is kept as the reply's text and is never parsed here, so the screen gets it in
             * whatever date format the reply uses.
             */
            private String time;

            public String getId() {
                return id;
            }

            public String getShipName() {
                return shipName;
            }

            public String getShipType() {
                return shipType;
            }

            public String getDockName() {
                return dockName;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
