/*
 * Holds the reply for one environment device: a result code and a data object with its name,
 * remark, position (lat, lng) and latest pmtpf, pmten, noise, temperature, humidity, direction and
 * speed readings.
 */
package com.welmerex.gzsite.Model;

/**
 * Reply of /api/app/device/envInfo: the latest readings of one environment device.
 */
public class EnvirDeviceDetialsBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String deviceName;
        private String remark;
        /**
         * Coordinates arrive as strings; turning them into numbers needs parsing, and
         * Double.parseDouble throws on an empty or null value.
         */
        private String lat;
        private String lng;
        private String pmtpf;
        private String pmten;
        private String noise;
        /**
         * Readings are strings too, so they keep the server's formatting and can be shown as they
         * stand.
         */
        private String temperature;
        private String humidity;
        private String direction;
        private String speed;

        public String getDeviceName() {
            return deviceName;
        }

        public String getRemark() {
            return remark;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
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

        public String getTemperature() {
            return temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getDirection() {
            return direction;
        }

        public String getSpeed() {
            return speed;
        }
    }
}
