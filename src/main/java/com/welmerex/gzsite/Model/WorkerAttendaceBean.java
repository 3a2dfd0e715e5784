/*
 * Holds the parsed attendance reply: a code and one DataBean of four figures, all kept as the
 * Strings that were sent.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/app/worker/getWorkerAttendace: attendance figures of the last month. */
public class WorkerAttendaceBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Counts and hours are Strings, so any sum or comparison needs parsing first, and a
         * missing key gives null, not 0.
         */
        private String ondutyNum;
        private String lateAndleave;
        private String extraHours;
        private String workHours;

        public String getOndutyNum() {
            return ondutyNum;
        }

        public String getLateAndleave() {
            return lateAndleave;
        }

        public String getExtraHours() {
            return extraHours;
        }

        public String getWorkHours() {
            return workHours;
        }
    }
}
