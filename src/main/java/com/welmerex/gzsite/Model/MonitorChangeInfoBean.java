/*
 * Holds the history of one reading as a result code and a list of points, each a numeric value
 * with its collection time.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/app/device/getPmtpf, getPmten and getNoise: the history of one reading.
 */
public class MonitorChangeInfoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * value_data is a double, so a missing value reads as 0.0 rather than null, while
             * collect_time stays the server's text.
             */
            private double value_data;
            private String collect_time;

            public double getValue_data() {
                return value_data;
            }

            public String getCollect_time() {
                return collect_time;
            }
        }
    }
}
