/*
 * Holds the shore water gauges as a list directly under the reply, each with a location, a draft
 * value as text, a status and a rate.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/waterMachine/shoreBaseList: shore water gauges (waterStatus 1 normal, 2 warning, 3 high risk). */
public class ShoreBaseBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String location;
        private String draftVal;
        /**
         * waterStatus is an int, so a missing key leaves 0, which is none of the three listed
         * states.
         */
        private int waterStatus;
        private double rate;

        public String getLocation() {
            return location;
        }

        public String getDraftVal() {
            return draftVal;
        }

        public int getWaterStatus() {
            return waterStatus;
        }

        public double getRate() {
            return rate;
        }
    }
}
