/*
 * Holds a worker's parsed track: a code and Data rows, each with a display time, an address and a
 * stay length.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/worker/workerTrack: the places a worker stayed (time in seconds). */
public class WorkerTrailListBean implements Serializable {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String showTime;
        private String address;
        /**
         * A whole number of seconds: 5400 is 90 minutes, so divide by 60 for minutes or by 3600
         * for hours.
         */
        private int time;

        public String getShowTime() {
            return showTime;
        }

        public String getAddress() {
            return address;
        }

        public int getTime() {
            return time;
        }
    }
}
