/*
 * Holds a worker's parsed warnings split into three lists, sos, danger and helmet, each made of
 * Warn rows with a type and a time.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/worker/countWarnEventByWorkerId: a worker's warnings by kind. */
public class WarningBean implements Serializable {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * Each list stays null, not empty, when its key is absent, so check it before taking its
         * size.
         */
        private List<Warn> sos;
        private List<Warn> danger;
        private List<Warn> helmet;

        public List<Warn> getSos() {
            return sos;
        }

        public List<Warn> getDanger() {
            return danger;
        }

        public List<Warn> getHelmet() {
            return helmet;
        }

        /** warningType 1 SoS, 2 danger area, 4 no helmet. */
        public static class Warn implements Serializable {
            /**
             * A String, so the codes 1, 2 and 4 are compared as text such as "4".
             */
            private String warningType;
            private String warningTime;

            public String getWarningType() {
                return warningType;
            }

            public String getWarningTime() {
                return warningTime;
            }
        }
    }
}
