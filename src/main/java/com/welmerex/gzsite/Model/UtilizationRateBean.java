/*
 * Holds the parsed helmet usage reply: a code and one DataBean with a count for each helmet colour
 * and a usage rate.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/safetyHelmet/getUtilizationRate: helmets by colour and the share in use (0 to 1). */
public class UtilizationRateBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int white;
        private int blue;
        private int red;
        private int yellow;
        /**
         * A fraction, not a percent: 0.75 means three quarters in use, so multiply by 100 to show
         * 75%.
         */
        private double utilizationRate;

        public int getWhite() {
            return white;
        }

        public int getBlue() {
            return blue;
        }

        public int getRed() {
            return red;
        }

        public int getYellow() {
            return yellow;
        }

        public double getUtilizationRate() {
            return utilizationRate;
        }
    }
}
