/*
 * Holds one ship's base information: name, type, team, phone, an effective time and a list of
 * URLs. Fields have only getters, and a missing key leaves its field null.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ship/getShipBaseInfo. */
public class ShipDetailsBean implements Serializable {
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
        private String shipName;
        private String shipType;
        private String team;
        private String phone;
        private String effectiveTime;
        /**
         * urlList holds separate URLs. A ship without any may arrive with an empty or a null list,
         * and the getter returns whichever one arrived.
         */
        private List<String> urlList;

        public String getShipName() {
            return shipName;
        }

        public String getShipType() {
            return shipType;
        }

        public String getTeam() {
            return team;
        }

        public String getPhone() {
            return phone;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public List<String> getUrlList() {
            return urlList;
        }
    }
}
