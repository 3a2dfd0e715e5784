/*
 * Holds one parsed page of a gauge's past readings: code and message, then DataBean wrapping
 * ListBean rows, each with a time, a draft value, a status and two threshold strings.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/waterMachine/historyVal: one page of a gauge's readings. */
public class WaterDeviceHistoryBean implements Serializable {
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

        /**
         * Stays null rather than empty when the reply lacks the list key.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String time;
            private String draftValue;
            /**
             * An int, so a row without a status key reads as 0.
             */
            private int status;
            private String earlyWarning;
            /**
             * Named waringValue here while WaterDeviceDetailsBean uses warngingVal; each name must
             * match its own reply's JSON key exactly.
             */
            private String waringValue;

            public String getTime() {
                return time;
            }

            public String getDraftValue() {
                return draftValue;
            }

            public int getStatus() {
                return status;
            }

            public String getEarlyWarning() {
                return earlyWarning;
            }

            public String getWaringValue() {
                return waringValue;
            }
        }
    }
}
