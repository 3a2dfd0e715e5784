/*
 * Holds one parsed page of water gauges: code and message, then DataBean wrapping ListBean rows of
 * device id and bind status.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/waterMachine/deviceShipList: one page of water gauges. */
public class WaterDeviceListBean implements Serializable {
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
        /**
         * Stays null rather than empty when the reply lacks the list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String deviceId;
            /**
             * A String rather than a boolean or number, so bound and unbound gauges are told apart
             * by comparing text.
             */
            private String bindStatus;

            public String getDeviceId() {
                return deviceId;
            }

            public String getBindStatus() {
                return bindStatus;
            }
        }
    }
}
