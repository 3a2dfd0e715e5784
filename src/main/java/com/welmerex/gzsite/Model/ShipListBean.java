/*
 * Holds one page of ships. data wraps a list that gives each ship's code, name, type, draft value
 * and status. Fields have only getters.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ship/shipList: one page of ships. */
public class ShipListBean implements Serializable {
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
            private String shipName;
            private String shipType;
            /**
             * draftVal is text, so comparing drafts needs parsing first.
             */
            private String draftVal;
            /**
             * status is an Integer, not an int, so a missing key gives null. Unboxing that null
             * into an int, as a switch or an == against an int literal does, throws
             * NullPointerException.
             */
            private Integer status;

            public String getShipCode() {
                return shipCode;
            }

            public String getShipName() {
                return shipName;
            }

            public String getShipType() {
                return shipType;
            }

            public String getDraftVal() {
                return draftVal;
            }

            public Integer getStatus() {
                return status;
            }
        }
    }
}
