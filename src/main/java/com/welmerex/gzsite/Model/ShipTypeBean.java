/*
 * Holds the ship types as a list directly under the reply. Each entry carries only type_name, read
 * through getType_name, so a type is known by its name alone.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ship/getShipType. */
public class ShipTypeBean implements Serializable {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String type_name;

        public String getType_name() {
            return type_name;
        }
    }
}
