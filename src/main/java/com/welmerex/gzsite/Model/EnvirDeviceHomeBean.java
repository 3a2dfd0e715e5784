/*
 * Holds the list of a company's environment devices behind a result code, each with its code, name
 * and current pmtpf, pmten and noise readings.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/app/device/env: the environment devices of a company with their readings.
 */
public class EnvirDeviceHomeBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Entries have no id field besides deviceCode, so it is the only key an entry carries.
         */
        private String deviceCode;
        private String deviceName;
        private String pmtpf;
        private String pmten;
        private String noise;

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getPmtpf() {
            return pmtpf;
        }

        public String getPmten() {
            return pmten;
        }

        public String getNoise() {
            return noise;
        }
    }
}
